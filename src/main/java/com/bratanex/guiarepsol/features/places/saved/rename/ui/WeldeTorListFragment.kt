/*
 * Hosts a rename screen for a saved-places list. Text edits and the save tap from the Compose
 * screen arrive through the WeldeTorCallbacks methods and are forwarded to the view model as
 * WeldeTorListEvent values. State comes back through viewStateLiveData, which both drives the
 * Compose content and toggles a blocking loading overlay, while one-off results arrive on
 * actionsLiveData. The view model is built by the injected factory, so injection must happen
 * before viewModel is first read.
 */
package com.bratanex.guiarepsol.features.places.saved.rename.ui

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import app.interop.findCallbackListener
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.ui.BlockingLoadingComponent
import com.bratanex.guiarepsol.base.ui.toolbarModalCloseAction
import com.bratanex.guiarepsol.features.places.saved.rename.presentation.WeldeTorListAction
import com.bratanex.guiarepsol.features.places.saved.rename.presentation.WeldeTorListEvent
import com.bratanex.guiarepsol.features.places.saved.rename.presentation.WeldeTorListViewModel
import com.bratanex.guiarepsol.ui.compose.RdsToolbar
import com.bratanex.guiarepsol.ui.compose.observeAsState
import javax.inject.Inject
import weldetor.hilt.WeldeTorBaseFragment
import weldetor.hilt.WeldeTorCallbacks
import com.bratanex.guiarepsol.features.places.saved.rename.presentation.WeldeTorListViewModelFactory

/**
 * Pantalla para introducir el nuevo nombre de una lista de puntos guardados.
 */
class WeldeTorListFragment : WeldeTorBaseFragment(),
    WeldeTorCallbacks {

    @Inject
    lateinit var viewModelFactory: WeldeTorListViewModelFactory

    /**
     * Created lazily on first access with the injected factory; reading it before injection
     * throws, because viewModelFactory is lateinit.
     */
    private val viewModel: WeldeTorListViewModel by viewModels {
        viewModelFactory
    }

    /**
     * Lazy because requireActivity() throws until the fragment is attached, so the first read must
     * come after attachment.
     */
    private val loadingComponent by lazy { BlockingLoadingComponent(requireActivity()) }

    @Composable
    override fun ScreenContent() {
        val state = viewModel.viewStateLiveData.observeAsState()

        // Nothing is drawn while the state is still null, and the fragment itself is passed as the
        // callbacks.
        WeldeTorListScreen(state = state.value ?: return, actions = this)
    }

    @Composable
    override fun Toolbar() {
        RdsToolbar(title = stringResource(id = R.string.rename_list_navigation),
            modifier = Modifier.fillMaxWidth(),
            actions = listOf(toolbarModalCloseAction()))
    }

    override fun onNameChanged(name: String) {
        viewModel.onEvent(WeldeTorListEvent.NameChanged(name))
    }

    override fun onViewReady(savedInstanceState: Bundle?, isViewModelInitialized: Boolean) {
        viewModel.viewStateLiveData.observe(viewLifecycleOwner) { state ->
            loadingComponent.updateLoading(state.isLoading)
        }

        viewModel.actionsLiveData.observe(viewLifecycleOwner) { action ->
            when (action) {
                is WeldeTorListAction.ListRenamed -> {
                    // If no callback listener is found, ListRenamed does nothing.
                    findCallbackListener()?.finish()
                }
            }
        }

        viewModel.observeAlerts()
        // load() is skipped when isViewModelInitialized is true, so a view model that already
        // holds state is not loaded again.
        if (!isViewModelInitialized) {
            viewModel.load()
        }
    }

    override fun onRename() {
        viewModel.onEvent(WeldeTorListEvent.RenameRequested)
    }
}

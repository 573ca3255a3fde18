/*
 * Hosts the screen for naming and creating a saved-places list, turning user input into view-model
 * events and reacting to what the view model sends back. Each state emission feeds two consumers:
 * the Compose content and a blocking loading overlay. One-off actions arrive on a separate stream,
 * and a ReturnResult action is passed to the fragment listener.
 */
package com.bratanex.guiarepsol.features.places.saved.create.ui

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.ui.BlockingLoadingComponent
import com.bratanex.guiarepsol.base.ui.toolbarModalCloseAction
import com.bratanex.guiarepsol.features.places.saved.create.presentation.CreateListEvent
import com.bratanex.guiarepsol.features.places.saved.create.presentation.CreateSavedPlacesListAction
import com.bratanex.guiarepsol.features.places.saved.create.presentation.CreateSavedPlacesListViewModel
import com.bratanex.guiarepsol.ui.compose.RdsToolbar
import com.bratanex.guiarepsol.ui.compose.observeAsState
import com.bratanex.guiarepsol.features.places.saved.create.presentation.CreateSavedPlacesListViewModelFactory
import app.presentation.InjectableFragment as BaseFragment
import app.fragments.findFragmentListener

class CreateSavedPlacesListFragment : BaseFragment(), CreateSavedPlacesListActions {

    /**
     * Must be assigned before the view model is first read, because the viewModels factory lambda
     * reads this property when it creates the view model.
     */
    lateinit var viewModelFactory: CreateSavedPlacesListViewModelFactory

    private val viewModel: CreateSavedPlacesListViewModel by viewModels { viewModelFactory }
    /**
     * Lazy, so requireActivity is only called on first use, from the state observer, when the
     * fragment is attached.
     */
    private val loadingComponent by lazy { BlockingLoadingComponent(requireActivity()) }

    @Composable
    override fun ScreenContent() {
        val viewState by viewModel.viewStateLiveData.observeAsState()
        // Nothing is drawn until the first state arrives; a null state returns early from the
        // composable.
        CreateSavedPlacesListScreen(viewState ?: return, this)
    }

    @Composable
    override fun Toolbar() {
        RdsToolbar(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(R.string.create_list_navigation),
            actions = listOf(toolbarModalCloseAction()),
        )
    }

    /**
     * This is the actions callback bound to the create button, not the lifecycle method, so each
     * tap sends one SubmitEvent.
     */
    override fun onCreate() {
        viewModel.onEvent(CreateListEvent.SubmitEvent)
    }

    /**
     * Every keystroke goes through the view model, which owns the name shown in the field.
     */
    override fun onNameChanged(name: String) {
        viewModel.onEvent(CreateListEvent.NameChangedEvent(name))
    }

    override fun onViewReady(
        savedInstanceState: Bundle?,
        isRecreated: Boolean,
    ) {
        with(viewModel) {
            // Bound to the view lifecycle so the observer is removed when the view is destroyed,
            // and the overlay follows isLoading on every state.
            viewStateLiveData.observe(viewLifecycleOwner) { state ->
                loadingComponent.updateLoading(state.isLoading)
            }
            actionsLiveData.observe(viewLifecycleOwner) { action ->
                when (action) {
                    is CreateSavedPlacesListAction.ReturnResult -> findFragmentListener()?.onResult(action.result)
                }
            }
            observeAlerts()
        }
    }
}

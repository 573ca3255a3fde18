/*
 * Hosts a screen whose toolbar and body are drawn from the view model's state stream, and forwards
 * user taps to the view model as actions. The view model replies with one-off events that the
 * fragment turns into a phone dial, a URL opened through a custom-tabs manager, or a launch of the
 * saved-places management activity. The fragment itself is handed to the screen as its actions
 * receiver.
 */
package com.bratanex.guiarepsol.features.places.torvorio.ui

import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import app.torvorio.presentation.TorvoRioAction
import app.torvorio.presentation.TorvoRioViewModelFactory
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.customtabs.CustomTabsManager
import com.bratanex.guiarepsol.base.presentation.resultContract
import com.bratanex.guiarepsol.base.ui.toolbarNavigationIcon
import com.bratanex.guiarepsol.features.places.torvorio.presentation.TorvoRioEvent
import com.bratanex.guiarepsol.features.places.torvorio.presentation.TorvoRioViewModel
import com.bratanex.guiarepsol.features.places.saved.manage.presentation.ManageSavedPlacesArgs
import com.bratanex.guiarepsol.features.places.saved.manage.presentation.ManageSavedPlacesResult
import com.bratanex.guiarepsol.features.places.saved.manage.ui.ManageSavedPlacesActivity
import com.bratanex.guiarepsol.ui.compose.Action
import com.bratanex.guiarepsol.ui.compose.RdsToolbar
import com.bratanex.guiarepsol.ui.compose.observeAsState
import actions.ChargingPointActions
import app.intent.dialPhone
import app.presentation.InjectableFragment as BaseChargingPointFragment
import javax.inject.Inject

class TorvoRioFragment : BaseChargingPointFragment(), ChargingPointActions {

    @Inject
    lateinit var viewModelFactory: TorvoRioViewModelFactory

    private val viewModel by viewModels<TorvoRioViewModel> { viewModelFactory }

    /**
     * Lazy so that requireContext is not called before the fragment is attached; it is first read
     * in onCreate.
     */
    private val customTabsManager = lazy { CustomTabsManager(requireContext()) }

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment is created. A null result is dropped without calling the callback.
     */
    private val manageSavedPlacesLauncher = registerForActivityResult(
        ManageSavedPlacesActivity.resultContract.resultContract<ManageSavedPlacesArgs, ManageSavedPlacesResult>()
    ) { result ->
        result?.let { onManagedSavedPlacesResult(it) }
    }

    /**
     * Starts as a no-op and is replaced by each NavigateEvent, so a result always goes to the
     * callback of the most recent launch.
     */
    private var onManagedSavedPlacesResult: (ManageSavedPlacesResult) -> Unit = {}

    @Composable
    override fun Toolbar() {
        // Nothing is drawn until the first state arrives.
        val state = viewModel.viewStateLiveData.observeAsState().value ?: return

        RdsToolbar(
            title = null,
            navigationIcon = toolbarNavigationIcon(),
            actions = listOfNotNull(
                if (state.showSupport) {
                    Action.IconAction(
                        iconRes = R.drawable.ic_call,
                        onClick = { viewModel.onEvent(TorvoRioAction.Call) }
                    )
                } else {
                    null
                },
                Action.IconAction(
                    iconRes = if (state.isSaved) R.drawable.ic_bookmark_on else R.drawable.ic_bookmark,
                    onClick = { viewModel.onEvent(TorvoRioAction.SaveOrRemove) }
                )
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Ties the custom-tabs manager to this fragment's lifecycle before any URL can be opened.
        lifecycle.addObserver(customTabsManager.value)
    }

    override fun onViewReady(savedInstanceState: Bundle?, uiStateRestored: Boolean) {
        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed.
        viewModel.actionsLiveData.observe(viewLifecycleOwner) { event ->
            when (event) {
                is TorvoRioEvent.ShowMessageEvent -> requireContext().dialPhone(
                    event.phoneNumber
                )

                is TorvoRioEvent.OpenUrlEvent -> {
                    val uri = Uri.parse(event.url)
                    customTabsManager.value.launchUrl(uri = uri)
                }

                is TorvoRioEvent.NavigateEvent -> {
                    // The callback is stored before launching so that the result handler can use
                    // it.
                    onManagedSavedPlacesResult = event.onResult
                    manageSavedPlacesLauncher.launch(event.args)
                }
            }
        }

        viewModel.observeAlerts()

        // Skips loading when UI state was restored, so restored state is not overwritten.
        if (!uiStateRestored) {
            viewModel.load()
        }
    }

    @Composable
    override fun ScreenContent() {
        val state = viewModel.viewStateLiveData.observeAsState().value ?: return

        TorvoRioScreen(
            state = state,
            actions = this
        )
    }

    override fun onPayInWaylet() {
        viewModel.onEvent(TorvoRioAction.OpenWallet)
    }

    override fun onOpenInMaps() {
        viewModel.onEvent(TorvoRioAction.Directions)
    }
}

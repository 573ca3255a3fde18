/*
 * Shows a route summary and turns view-model output into screen updates and side effects. Toolbar
 * taps and the presenter-view callbacks become RouteSummaryAction values sent to
 * RouteSummaryViewModel. viewStateLiveData drives both the blocking loader and the Compose
 * content. actionsLiveData carries one-shot effects: opening a place or route detail, launching a
 * custom tab, sharing text, location-permission steps, and passing a deletion result to a fragment
 * listener.
 */
package com.bratanex.guiarepsol.features.route.summary.ui

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import app.route.hilt.HiltRouteSummaryFragment
import app.route.hilt.RouteSummaryPresenterView
import app.intent.shareText
import app.fragments.findFragmentListener
import app.places.nav.openPlace
import app.navigation3.PlaceEvent
import app.navigation3.RouteDetailAction
import app.navigation3.RouteSummaryDeletedAction
import app.navigation3.RouteSummaryViewModelFactory
import app.navigation3.StringValueAction
import app.navigation3.TextAction
import app.presentation.Place
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.customtabs.CustomTabsManager
import com.bratanex.guiarepsol.base.presentation.LocationPermissionEffect
import com.bratanex.guiarepsol.base.ui.BlockingLoadingComponent
import com.bratanex.guiarepsol.base.ui.toolbarNavigationIcon
import com.bratanex.guiarepsol.features.route.detail.ui.RouteDetailActivity
import com.bratanex.guiarepsol.features.route.summary.presentation.RouteSummaryAction
import com.bratanex.guiarepsol.features.route.summary.presentation.RouteSummaryViewModel
import com.bratanex.guiarepsol.ui.compose.Action
import com.bratanex.guiarepsol.ui.compose.RdsToolbar
import com.bratanex.guiarepsol.ui.compose.observeAsState

class RouteSummaryFragment : HiltRouteSummaryFragment(), RouteSummaryPresenterView {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lazy manager is first created here, once a context exists, and is added to the
        // lifecycle so it observes this fragment from creation on.
        lifecycle.addObserver(customTabsManagerLazy.value)
    }

    @Composable
    override fun Toolbar() {
        // The share icon sends RouteSummaryAction.Call and the delete icon sends
        // RouteSummaryAction.Delete; neither does any work in the fragment itself.
        RdsToolbar(
            title = stringResource(id = R.string.route_summary_navigation),
            navigationIcon = toolbarNavigationIcon(),
            actions = listOf(
                Action.IconAction(
                    iconRes = R.drawable.ic_share,
                    onClick = {
                        viewModel.onAction(RouteSummaryAction.Call)
                    }
                ),
                Action.IconAction(
                    iconRes = R.drawable.ic_delete,
                    onClick = {
                        viewModel.onAction(RouteSummaryAction.Delete)
                    }
                )
            )
        )
    }

    /**
     * Must be assigned before viewModel is first read in onResume, onViewReady or a toolbar click;
     * the viewModels delegate reads it at that moment and throws if it is still unset.
     */
    lateinit var viewModelFactory: RouteSummaryViewModelFactory

    private val viewModel: RouteSummaryViewModel by viewModels {
        viewModelFactory
    }

    private val customTabsManagerLazy = lazy { CustomTabsManager(requireContext()) }
    /**
     * Created on the first state emission rather than at construction, because requireActivity
     * throws until the fragment is attached.
     */
    private val loadingComponentLazy = lazy { BlockingLoadingComponent(requireActivity()) }

    /**
     * Each presenter-view callback only forwards an action: showRoute sends ShowPlace,
     * showRouteError sends OpenMaps, hideProgress sends OpenDetail.
     */
    override fun showRoute(place: Place) {
        viewModel.onAction(RouteSummaryAction.ShowPlace(place))
    }

    override fun showRouteError() {
        viewModel.onAction(RouteSummaryAction.OpenMaps)
    }

    override fun hideProgress() {
        viewModel.onAction(RouteSummaryAction.OpenDetail)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from route detail, a custom tab or settings reloads
        // the summary.
        viewModel.load()
    }

    override fun onViewReady(savedInstanceState: Bundle?, hasBeenCreatedBefore: Boolean) {
        // Only isProcessing is used here to block or unblock the screen; ScreenContent draws the
        // rest of the state.
        viewModel.viewStateLiveData.observe(viewLifecycleOwner) { uiState ->
            loadingComponentLazy.value.updateLoading(uiState.isProcessing)
        }

        viewModel.actionsLiveData.observe(viewLifecycleOwner) { action ->
            when (action) {
                is PlaceEvent -> openPlace(action.place)
                is RouteDetailAction -> startActivity(
                    RouteDetailActivity.createIntent(
                        requireContext(),
                        action.args
                    )
                )

                is TextAction -> customTabsManagerLazy.value.launchUrl(action.text.toUri())
                is StringValueAction -> requireContext().shareText(action.value)
                is RouteSummaryDeletedAction -> {
                    // When the listener is RouteSummaryActivity, its onResult returns the result
                    // with RESULT_OK and finishes. If no listener is found, the safe call drops
                    // the result.
                    findFragmentListener()
                        ?.onResult(action.result)
                }

                is LocationPermissionEffect.PermissionCallback -> requestLocationPermission(action.callback)
                is LocationPermissionEffect.RunBlock -> openAppSettings(action.block)
            }
        }
        viewModel.observeAlerts()
    }

    @Composable
    override fun ScreenContent() {
        val uiState by viewModel.viewStateLiveData.observeAsState()
        // While the state is still null, the early return draws nothing; this fragment serves as
        // the screen's action handler.
        RouteSummaryScreen(
            state = uiState ?: return,
            actions = this
        )
    }
}

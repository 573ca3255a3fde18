/*
 * Renders the Compose screen for editing a route's name or points, backed by EditRouteViewModel.
 * UI callbacks from RouteCreationView are turned into RouteSearchEvent instances and sent to
 * viewModel.onEvent. The view state drives the toolbar title and a blocking loader, and one-off
 * actions drive permission requests, opening settings, a confirmation dialog and handing the final
 * result to the host listener. onViewReady attaches the observers and starts alert observation,
 * then loads data only the first time the view is created.
 */
package com.bratanex.guiarepsol.features.route.edition.ui

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import app.fragments.findFragmentListener
import app.intent.showDialog
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.ui.BlockingLoadingComponent
import com.bratanex.guiarepsol.base.ui.compose.dialog.InfoDialog
import com.bratanex.guiarepsol.base.ui.toolbarNavigationIcon
import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationJourneyPoint
import com.bratanex.guiarepsol.features.route.edition.presentation.EditRouteEffect
import com.bratanex.guiarepsol.features.route.edition.presentation.EditRouteViewModel
import com.bratanex.guiarepsol.features.route.edition.presentation.RouteEditState
import com.bratanex.guiarepsol.features.route.edition.presentation.RouteSearchEvent
import com.bratanex.guiarepsol.ui.compose.RdsToolbar
import com.bratanex.guiarepsol.ui.compose.observeAsState
import editroute.EditRouteViewModelFactory
import obbevel.EditRouteInjectedFragment
import obbevel.RouteCreationView
import route.model.PredictionItem2
import route.model.RoutePreferences as RoutePreference

internal class EditRouteFragment :
    EditRouteInjectedFragment(),
    RouteCreationView {

    /**
     * Must be assigned before viewModel is first read, because the viewModels factory lambda
     * dereferences it; an unset value throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: EditRouteViewModelFactory

    /**
     * The factory runs only when no view model exists yet for this fragment, so later reads get
     * the same instance.
     */
    private val viewModel: EditRouteViewModel by viewModels { viewModelFactory }

    /**
     * Lazy, so requireActivity() runs only on the first use, once the fragment is attached.
     */
    private val loadingComponent by lazy { BlockingLoadingComponent(requireActivity()) }

    override fun onPreferenceSelected(preference: RoutePreference.SelectablePreference) {

    }

    @Composable
    override fun ScreenContent() {
        val state by viewModel.viewStateLiveData.observeAsState()

        // Leaves the composable empty until the first state is emitted.
        EditRouteScreen(state ?: return, this)
    }

    @Composable
    override fun Toolbar() {
        val state by viewModel.viewStateLiveData.observeAsState()
        // The title follows the option being edited; a null state falls into the null branch,
        // which leaves the toolbar untitled.
        val title = when (state?.optionState) {
            is RouteEditState.NameState -> {
                stringResource(id = R.string.edit_route_name_label)
            }

            is RouteEditState.PointsState -> {
                stringResource(id = R.string.edit_route_points_label)
            }

            null -> null
        }
        RdsToolbar(
            title = title,
            navigationIcon = toolbarNavigationIcon()
        )
    }

    override fun onContinue() {
    }

    override fun onRouteNameChanged(value: String) {
        viewModel.onEvent(RouteSearchEvent.QueryChanged(value))
    }

    override fun onSelectResult(item: PredictionItem2) {
        viewModel.onEvent(RouteSearchEvent.LocationSelected(item))
    }

    override fun addJourneyPoint(point: RouteCreationJourneyPoint, value: String) {
        viewModel.onEvent(RouteSearchEvent.JourneyPointChanged(point, value))
    }

    override fun onSave() {
        viewModel.onEvent(RouteSearchEvent.Clear)
    }

    override fun onViewReady(savedInstanceState: Bundle?, viewCreated: Boolean) {
        // Each emitted state shows or hides the blocking loader according to isProcessing.
        viewModel.viewStateLiveData.observe(viewLifecycleOwner) {
            loadingComponent.updateLoading(it.isProcessing)
        }

        viewModel.actionsLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is EditRouteEffect.LoadingEffect -> {
                    // The effect's onChange callback is handed over, so the view model gets the
                    // permission outcome.
                    requestLocationPermission(it.onChange)
                }

                is EditRouteEffect.ActionEffect -> {
                    openAppSettings(it.action)
                }

                is EditRouteEffect.DialogEffect -> {
                    // The effect's index is formatted as text into the message, and its confirm
                    // and cancel callbacks are wired directly to the dialog buttons.
                    showDialog(
                        InfoDialog.newInstance(
                            title = getString(R.string.edit_route_save_alert_title),
                            description = getString(
                                R.string.edit_route_save_alert_message,
                                it.index.toString()
                            ),
                            positiveButtonText = getString(R.string.global_confirm),
                            negativeButtonText = getString(R.string.global_cancel),
                            positiveButtonClick = it.onConfirm,
                            negativeButtonClick = it.onCancel
                        )
                    )
                }

                is EditRouteEffect.ResultEffect -> {
                    // Passes the result to the nearest fragment listener, such as an activity
                    // implementing NavigationResultListener; nothing happens when none is found.
                    findFragmentListener()?.onResult(it.result)
                }
            }
        }
        viewModel.observeAlerts()

        // Observers are re-attached on every call because each belongs to the current
        // viewLifecycleOwner. load only runs when viewCreated is false, so a recreated view keeps
        // its existing state.
        if (!viewCreated) {
            viewModel.load()
        }
    }
}

/*
 * Hosts the journey screen. It renders the view model's state in Compose, turns UI callbacks into
 * actions, and reacts to the permission and settings effects that the view model emits.
 */
package com.bratanex.guiarepsol.features.route.creation.journey.ui

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationJourneyPoint
import com.bratanex.guiarepsol.features.route.creation.journey.presentation.RouteCreationJourneyAction
import com.bratanex.guiarepsol.base.presentation.BaseAction as RouteCreationJourneyEffect
import com.bratanex.guiarepsol.features.route.creation.journey.presentation.RouteCreationJourneyViewModel
import com.bratanex.guiarepsol.ui.compose.observeAsState
import javax.inject.Inject
import journeymodel.RouteCreationJourneyViewModelFactory
import journeyui.RouteCreationJourneyBaseFragment
import route.model.PredictionItem2

class RouteCreationJourneyFragment :
    RouteCreationJourneyBaseFragment(),
    RouteCreationJourneyActions {

    @Inject
    lateinit var viewModelFactory: RouteCreationJourneyViewModelFactory

    /**
     * Created lazily through the injected factory, so viewModelFactory must be set before
     * viewModel is first read.
     */
    private val viewModel: RouteCreationJourneyViewModel by viewModels { viewModelFactory }

    @Composable
    override fun ScreenContent() {
        val state by viewModel.viewStateLiveData.observeAsState()
        // Draws nothing until the state LiveData holds a value, and passes this fragment in as the
        // callback handler.
        RouteCreationJourneyScreen(state ?: return, this)
    }

    override fun onViewReady(savedInstanceState: Bundle?, restoredFromBackstack: Boolean) {
        // Bound to the view lifecycle, so observation stops when the view is destroyed. Only these
        // two effect types get a response, and any other action is ignored.
        viewModel.actionsLiveData.observe(viewLifecycleOwner) { action ->
            when (action) {
                is RouteCreationJourneyEffect.RequestLocationPermission -> {
                    requestLocationPermission(action.permission)
                }

                is RouteCreationJourneyEffect.OpenAppSettings -> {
                    openAppSettings(action.settings)
                }
            }
        }

        viewModel.observeAlerts()



        // Loads only on a fresh start, so returning from the back stack does not trigger a second
        // load.
        if (!restoredFromBackstack) {
            viewModel.load()
        }
    }

    /**
     * Each UI callback below maps one-to-one onto a RouteCreationJourneyAction.
     */
    override fun onPointChanged(point: RouteCreationJourneyPoint, value: String) {
        viewModel.handleAction(RouteCreationJourneyAction.PointChanged(point, value))
    }

    override fun onCancel() {
        viewModel.handleAction(RouteCreationJourneyAction.Cancel)
    }

    override fun onItemSelected(item: PredictionItem2) {
        viewModel.handleAction(RouteCreationJourneyAction.ItemSelected(item))
    }
}

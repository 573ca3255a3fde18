/*
 * Hosts the route home screen. It gets its view model from the injected factory, draws the Compose
 * screen from its state, and turns the view model's navigation events into activity launches. Taps
 * come back through injectJourneyPoint and injectAction, which forward to onAction. Landing data
 * and the permission flag reload on every resume, so returning from creation or detail refreshes
 * them.
 */
package com.bratanex.guiarepsol.features.route.home.ui

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.navigation2.RdsColors
import app.route.injection.HiltRouteHomeFragment
import app.route.injection.RouteCreationInjector
import com.bratanex.guiarepsol.base.ui.systemBarsConfig
import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationJourneyPoint
import com.bratanex.guiarepsol.features.route.creation.container.ui.RouteCreationActivity
import com.bratanex.guiarepsol.features.route.detail.ui.RouteDetailActivity
import com.bratanex.guiarepsol.features.route.home.presentation.RouteHomeAction
import com.bratanex.guiarepsol.features.route.home.presentation.RouteHomeNavigation
import com.bratanex.guiarepsol.features.route.home.presentation.RouteHomeViewModel
import com.bratanex.guiarepsol.ui.compose.observeAsState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import route.home.RouteHomeViewModelFactory
import route.model.RouteCompactPresentation

@AndroidEntryPoint
class RouteHomeFragment : HiltRouteHomeFragment(),
    RouteCreationInjector {

    /**
     * The delegate is lazy, so the factory is read only on first access, which must come after
     * Hilt has set viewModelFactory.
     */
    private val viewModel: RouteHomeViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: RouteHomeViewModelFactory

    override val systemBarsConfig by systemBarsConfig(
        statusBarColor = RdsColors.background
    )

    @Composable
    override fun ScreenContent() {
        val state = viewModel.viewStateLiveData.observeAsState()
        // Nothing is drawn until the state LiveData holds a value; the early return skips the
        // screen instead of showing a placeholder.
        RouteHomeScreen(state.value ?: return, this)
    }

    override fun injectJourneyPoint(point: RouteCreationJourneyPoint) {
        viewModel.onAction(
            RouteHomeAction.JourneyPointSelected(point)
        )
    }

    override fun onViewReady(savedInstanceState: Bundle?, isRestored: Boolean) {
        // Observing with viewLifecycleOwner ties the navigation subscription to the view, so
        // events stop being handled once the view is destroyed.
        viewModel.actionsLiveData.observe(viewLifecycleOwner) { action ->
            when (action) {
                is RouteHomeNavigation.RouteCreation -> {
                    // The creation args travel as an extra under the literal key "extra:args",
                    // while route detail builds its intent through the activity's own factory
                    // method.
                    startActivity(
                        Intent(requireContext(), RouteCreationActivity::class.java)
                            .putExtra("extra:args", action.args)
                    )
                }
                is RouteHomeNavigation.RouteDetail -> {
                    startActivity(
                        RouteDetailActivity.createIntent(requireContext(), action.args)
                    )
                }
            }
        }
        viewModel.observeAlerts()
    }

    override fun onResume() {
        super.onResume()
        // Loading here re-checks location permission and fetches the landing again each time the
        // fragment returns to the foreground.
        viewModel.load()
    }

    /**
     * A tap on a saved route is tracked and leads to the detail screen through the view model.
     */
    override fun injectAction(route: RouteCompactPresentation) {
        viewModel.onAction(
            RouteHomeAction.RouteSelected(route)
        )
    }
}

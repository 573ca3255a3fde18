/*
 * Hosts the route creation navigation graph beneath a step toolbar, keeping the toolbar in step
 * with the current destination and turning view-model actions into screen changes. Points selected
 * slide to preferences, while creating and error fade to the loading and error screens. Navigate
 * replaces this flow with the route detail screen. Back presses from both the toolbar icon and the
 * system go through one guard that pins the user on the loading and error steps.
 */
package com.bratanex.guiarepsol.features.route.creation.container.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDestination
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.extensions.NavAnimation
import com.bratanex.guiarepsol.base.extensions.navigateTo
import com.bratanex.guiarepsol.base.extensions.navigateToWithFade
import app.ui.binding.RouteCreationToolbarBinding as ActivityRouteCreationBinding
import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationAction
import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationStep
import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationViewModel
import com.bratanex.guiarepsol.features.route.detail.ui.RouteDetailActivity
import app.route.creation.RouteCreationHost
import app.route.creation.RouteCreationViewModelFactory
import app.navigation.NavHostActivity as BaseActivity2
import la.DestinationListener
import w1.Conditions as BooleanArrays

class RouteCreationActivity : BaseActivity2(), RouteCreationHost {

    /**
     * Must be assigned before the view model is first read in onCreate, or the lazy lookup fails
     * with an uninitialized-property exception.
     */
    lateinit var viewModelFactory: RouteCreationViewModelFactory

    override val navGraphId = R.navigation.graph_route_creation
    override val containerId = R.id.navHost
    /**
     * Lazy, so the factory is read only on first access, not at construction.
     */
    override val viewModel by viewModels<RouteCreationViewModel> { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with (ActivityRouteCreationBinding.inflate(layoutInflater, null, false)) {
            setContentView(root)
            // Goes through onBackPressed so the toolbar icon obeys the same Loading/Error guard as
            // the system back button.
            toolbar.onNavigationIconClick = { onBackPressed() }
            // On each destination change the toolbar shows that step and is hidden for steps where
            // showAsNumber is false.
            navController.addOnDestinationChangedListener(
                DestinationListener({ step: RouteCreationStep ->
                    toolbar.currentStep = step
                    toolbar.isVisible = step.showAsNumber
                }, this@RouteCreationActivity)
            )
            viewModel.actionsLiveData.observe(
                this@RouteCreationActivity) { action ->
                    when (action) {
                        is RouteCreationAction.PointsSelected -> {
                            navController.navigateTo(
                                ActionOnlyNavDirections(R.id.goToPreferences),
                                NavAnimation.slideHorizontalAnimation
                            )
                        }
                        is RouteCreationAction.Creating -> {
                            navController.navigateToWithFade(
                                ActionOnlyNavDirections(R.id.goToLoading)
                            )
                        }
                        is RouteCreationAction.Navigate -> {
                            // Finishing first drops the creation flow from the back stack, so
                            // backing out of the detail screen does not return here.
                            finish()
                            // The detail screen has to read its arguments under the same
                            // "extra:arguments" key.
                            val intent = Intent(this@RouteCreationActivity,
                                RouteDetailActivity::class.java)
                                .putExtra("extra:arguments", action.args)
                            startActivity(intent)
                        }
                        is RouteCreationAction.ShowError -> {
                            navController.navigateToWithFade(
                                ActionOnlyNavDirections(R.id.goToError)
                            )
                        }
                    }
                }
            viewModel.observeAlerts()
            // Only on a fresh start; after recreation the retained view model keeps its progress
            // and the flow is not restarted.
            if (savedInstanceState == null) {
                viewModel.onActivityCreated()
            }
        }

    }

    // Maps a navigation destination to the route creation step it shows
    internal fun stepOf(destination: NavDestination): RouteCreationStep? =
        when (destination.id) {
            // Any destination missing here maps to null, so back presses there fall through to the
            // default behaviour.
            R.id.routeCreationErrorFragment -> RouteCreationStep.Error
            R.id.routeCreationJourneyFragment -> RouteCreationStep.Journey
            R.id.routeCreationLoadingFragment -> RouteCreationStep.Loading
            R.id.routeCreationPreferencesFragment -> RouteCreationStep.Preferences
            else -> null
        }

    override fun onBackPressed() {
        // With no current destination the step is null and the default back handling runs.
        val currentStep = navController.currentDestination?.let(::stepOf)
        if (BooleanArrays.anyOf(currentStep == RouteCreationStep.Loading, currentStep == RouteCreationStep.Error)) {
            return // There's no going back from the Loading or Error steps
        }
        super.onBackPressed()
    }
}

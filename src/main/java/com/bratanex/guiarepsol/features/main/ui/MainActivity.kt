/*
 * Hosts the main bottom-navigation shell: it binds the layout, connects the bar to a navigation
 * controller, and turns view-model actions into dialogs, store links and permission prompts. A tab
 * tap goes through navigate, which asks the injected MainEventFilter whether to stop it. Otherwise
 * handle records the tab in the tracker, checks the menu item and navigates. Navigation saves and
 * restores each tab's back stack. handle also serves as the MainEventHandler entry point, so other
 * callers can switch sections with the same steps.
 */
package com.bratanex.guiarepsol.features.main.ui

import app.analytics.events.BottomBarEvent
import app.analytics.events.FunnelStep
import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import app.navigation.NavHostActivity
import app.ui.binding.HomeContainerBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.ui.compose.dialog.InfoDialog
import com.bratanex.guiarepsol.features.main.presentation.MainAction
import com.bratanex.guiarepsol.features.main.presentation.MainSection
import com.bratanex.guiarepsol.features.main.presentation.MainViewModel
import app.presentation.IntentFactory
import app.di.ExploreNavDirections
import app.intent.openStorePage
import app.intent.showDialog
import javax.inject.Inject
import app.main.presentation.MainEventFilter
import app.main.presentation.MainEventHandler
import app.main.presentation.MainViewModelFactory

class MainActivity : NavHostActivity(), MainEventHandler {
    /**
     * Must be injected before viewModel is first read, because the lazy delegate uses this
     * factory.
     */
    @Inject
    lateinit var viewModelFactory: MainViewModelFactory
    private lateinit var binding: HomeContainerBinding
    private val viewModel: MainViewModel by viewModels { viewModelFactory }

    /**
     * Registered as a property initializer, so registration happens before the activity is
     * started, as the result API requires; the grant result is not handled.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    companion object : IntentFactory {
        override fun createIntent(context: Context): Intent =
            Intent(context, MainActivity::class.java)
    }

    @Inject
    lateinit var navigationInterceptor: MainEventFilter

    /**
     * Runs the same steps for taps and for direct calls: track, check the tab, clear Explore's
     * saved state if needed, then navigate.
     */
    override fun handle(event: MainSection) {
        viewModel.tracker.setState(
            BottomBarEvent(
                option = when (event) {
                    is MainSection.Discover -> FunnelStep.FunnelStepGroup.FunnelStepGroupFirst.INSTANCE
                    is MainSection.Explore -> FunnelStep.FunnelStepGroup.FunnelStepGroupSecond.INSTANCE
                    is MainSection.PelvaTra -> FunnelStep.FunnelStepGroup.FunnelStepGroupThird.INSTANCE
                    MainSection.RouteHome -> FunnelStep.FunnelStepGroup.FunnelStepGroupFourth.INSTANCE
                }
            )
        )

        val bottomNavigation = binding.bottomNavigation
        val menu = bottomNavigation.menu
        val destinationId = when (event) {
            is MainSection.Discover -> R.id.discoverFragment
            is MainSection.Explore -> R.id.exploreFragment
            is MainSection.PelvaTra -> R.id.pelvaTraFragment
            MainSection.RouteHome -> R.id.routeHomeFragment
        }

        // Keeps the bar in sync when handle is called from outside a tap; a missing menu item is
        // silently skipped.
        menu.findItem(destinationId)?.isChecked = true

        // Only an Explore section with arguments gets here, so its saved stack is dropped;
        // otherwise setRestoreState would bring back the old screen instead of one built from the
        // new arguments.
        if ((event as? MainSection.Explore)?.arguments != null) {
            navController.clearBackStack(
                when (event) {
                    is MainSection.Discover -> R.id.discoverFragment
                    is MainSection.Explore -> R.id.exploreFragment
                    is MainSection.PelvaTra -> R.id.pelvaTraFragment
                    MainSection.RouteHome -> R.id.routeHomeFragment
                }
            )
        }

        // Pops back to the graph's start destination while saving the current tab's stack,
        // restores the target tab's saved stack, and avoids a duplicate copy when the target is
        // already on top.
        val navOptions =
            NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setPopUpTo(navController.graph.findStartDestination().id, inclusive = false, saveState = true)
                .setRestoreState(true)
                .build()

        // Explore passes its possibly null arguments through ExploreNavDirections; the other tabs
        // use fixed action ids.
        val action: NavDirections = when (event) {
            is MainSection.Discover -> ActionOnlyNavDirections(R.id.goToDiscover)
            is MainSection.Explore -> ExploreNavDirections(event.arguments)
            is MainSection.PelvaTra -> ActionOnlyNavDirections(R.id.goToPelvaTra)
            MainSection.RouteHome -> ActionOnlyNavDirections(R.id.goToRoute)
        }

        navController.navigate(action, navOptions)
    }

    /**
     * A tapped tab goes through the interceptor first: an intercepted section (the guide without a
     * session opens the welcome screen instead) leaves the checked tab as it is.
     */
    private fun navigate(item: MenuItem): Boolean {
        // Any menu id that is not listed falls back to Discover.
        val section = when (item.itemId) {
            R.id.exploreFragment -> MainSection.Explore()
            R.id.pelvaTraFragment -> MainSection.PelvaTra
            R.id.routeHomeFragment -> MainSection.RouteHome
            else -> MainSection.Discover
        }
        // Returning false makes the bottom bar keep its current selection.
        if (navigationInterceptor.accepts(section)) return false
        handle(section)
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Builds the binding by hand: each required view is looked up and a missing one fails at
        // once with its resource name.
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        val bottomNavigationView = view.findViewById<BottomNavigationView>(R.id.bottomNavigation)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.bottomNavigation)
            )
        val navHostView = view.findViewById<FragmentContainerView>(R.id.navHost)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.navHost)
            )
        val root = view as ConstraintLayout
        binding = HomeContainerBinding(root, bottomNavigationView, navHostView)
        setContentView(root)

        val navController = binding.fragmentContainer.getFragment<NavHostFragment>().navController
        // The listener set next replaces the one installed by setupWithNavController, so this
        // order sends taps through navigate; the controller keeps the selected item in step with
        // destination changes.
        binding.bottomNavigation.setupWithNavController(navController)
        binding.bottomNavigation.setOnItemSelectedListener(::navigate)

        // Actions are observed with this activity as lifecycle owner, so they are only handled
        // while it is at least started.
        viewModel.actionsLiveData.observe(this) { action ->
            when (action) {
                is MainAction.OpenStore -> openStorePage()
                is MainAction.ShowUpdateDialog -> {
                    showDialog(
                        InfoDialog.newInstance(
                            title = getString(R.string.update_title),
                            description = getString(R.string.update_desc),
                            image = R.drawable.img_update,
                            positiveButtonText = getString(R.string.update_cta),
                            positiveButtonClick = action.positiveButtonOnClick
                        )
                    )
                }

                is MainAction.NotificationPermissionDenied -> {
                    // The version guard is needed because the permission constant exists only from
                    // Android 13; both permission actions lead to the same request.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                }

                is MainAction.NotificationPermissionRequest -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                }
            }
        }

        viewModel.observeAlerts()

        // Start-up checks run only on first creation, not when the activity is recreated from
        // saved state.
        if (savedInstanceState == null) {
            viewModel.load()
        }
    }

    /**
     * Read by NavHostActivity together with containerId, which must match the
     * FragmentContainerView used for navController in onCreate.
     */
    override val navGraphId: Int = R.navigation.graph_main

    override val containerId: Int = R.id.navHost
}

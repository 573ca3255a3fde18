package com.bratanex.guiarepsol.features.discover.main.ui

import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.injector.DiscoverFragmentBase
import app.injector.ScreenComponent
import app.main.presentation.MainEventHandler
import app.presentation.LambdaResultContract
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.customtabs.CustomTabsManager
import com.bratanex.guiarepsol.base.presentation.LocationPermissionEffect
import com.bratanex.guiarepsol.features.auth.gateway.ui.AuthGatewayActivity
import com.bratanex.guiarepsol.features.discover.locations.ui.SelectLocationActivity
import com.bratanex.guiarepsol.features.discover.main.presentation.DiscoverAction
import com.bratanex.guiarepsol.features.discover.main.presentation.DiscoverViewModel
import com.bratanex.guiarepsol.features.discover.main.presentation.LocationSelectorAction
import com.bratanex.guiarepsol.features.main.presentation.MainSection
import com.bratanex.guiarepsol.features.promotions.ui.PromotionDetailActivity
import com.bratanex.guiarepsol.ui.compose.observeAsState
import discover.ClearFiltersEffect
import discover.DiscoverFilterPresentation
import discover.DiscoverPostPresentation
import discover.DiscoverPromoPresentation
import discover.DiscoverViewModelFactory
import discover.ExploreParams
import discover.LocationGrantedEffect
import discover.OpenUrlEffect
import discover.PromotionDetailEffect
import discover.RetryEffect
import discover.ScrollToTopEffect

/**
 * The discover tab: header, promotions and posts from the backend. Each click of the screen becomes
 * a DiscoverAction, and each action the view model sends back is carried out here.
 */
class DiscoverFragment : DiscoverFragmentBase(), ScreenComponent {

    /**
     * Set by the injection glue before the view model is first read; the viewModels delegate calls
     * it only on first access.
     */
    lateinit var viewModelFactory: DiscoverViewModelFactory
    private val viewModel: DiscoverViewModel by viewModels { viewModelFactory }

    private val customTabsManager by lazy { CustomTabsManager(requireContext()) }

    /**
     * The callback of the LocationSelectorAction that opened the area picker; a picker closed
     * without a choice hands nothing back.
     */
    private var onLocationSelected: (String) -> Unit = {}
    private val selectLocationLauncher = registerForActivityResult(
        LambdaResultContract<Unit, String?>(
            { context, _ -> SelectLocationActivity.resultContract.createIntent(context) },
            { _, intent -> SelectLocationActivity.resultContract.parseResult(intent) }
        )
    ) { name -> name?.let(onLocationSelected) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(customTabsManager)
    }

    override fun onViewReady(savedInstanceState: Bundle?, hasBeenCreatedBefore: Boolean) {
        viewModel.actionsLiveData.observe(viewLifecycleOwner) { action ->
            when (action) {
                is LocationPermissionEffect.PermissionCallback -> requestLocationPermission(action.callback)
                is LocationPermissionEffect.RunBlock -> openAppSettings(action.block)
                is ExploreParams -> (activity as? MainEventHandler)?.handle(MainSection.Explore(action.arguments))
                is ClearFiltersEffect -> (activity as? MainEventHandler)?.handle(MainSection.Explore())
                is OpenUrlEffect -> customTabsManager.launchUrl(Uri.parse(action.url))
                is PromotionDetailEffect -> startActivity(
                    PromotionDetailActivity.IntentFactory.createIntent(requireContext(), action.args)
                )
                is LocationSelectorAction -> {
                    onLocationSelected = action.onLocationSelected
                    selectLocationLauncher.launch(Unit)
                }
                is ScrollToTopEffect -> findNavController().navigate(R.id.goToInbox)
                is RetryEffect -> startActivity(AuthGatewayActivity.createIntent(requireContext()))
                // Location is granted but no position could be read: the user is sent to the
                // settings, and the position is read again on return.
                is LocationGrantedEffect -> openAppSettings { viewModel.sendIntent(DiscoverAction.LoadMoreAction) }
            }
        }
        viewModel.observeAlerts()
        // Loads on the first view only; a view rebuilt after a back-stack return keeps the state.
        if (!hasBeenCreatedBefore) {
            viewModel.load()
        }
    }

    @Composable
    override fun ScreenContent() {
        val state by viewModel.viewStateLiveData.observeAsState()
        state?.let { DiscoverScreen(it, this) }
    }

    override fun onLocationPostsSelected() = viewModel.sendIntent(DiscoverAction.OpenMapAction)

    override fun onPromotionSelected(promotion: DiscoverPromoPresentation) =
        viewModel.sendIntent(DiscoverAction.PromoSelectedAction(promotion))

    override fun onPostSelected(post: DiscoverPostPresentation) =
        viewModel.sendIntent(DiscoverAction.PostSelectedAction(post))

    override fun onFilterSelected(filter: DiscoverFilterPresentation) =
        viewModel.sendIntent(DiscoverAction.FilterSelectedAction(filter))

    override fun onCategoriesSelected() = viewModel.sendIntent(DiscoverAction.ClearFiltersAction)

    override fun onNoLocationSectionSelected() = viewModel.sendIntent(DiscoverAction.ToggleFavoriteAction)

    override fun onNotificationsSelected() = viewModel.sendIntent(DiscoverAction.ScrollToTopAction)

    override fun onSearchSelected() = viewModel.sendIntent(DiscoverAction.DismissAction)

    override fun onCreateAccountAdviceSelected() = viewModel.sendIntent(DiscoverAction.RetryAction)

    override fun onCreateAccountAdviceClosed() = viewModel.sendIntent(DiscoverAction.RefreshAction)
}

/*
 * Shows a restaurant's detail screen and turns the view model's one-off actions into Android
 * navigation. ScreenContent and Toolbar both render the same viewStateLiveData. Toolbar buttons
 * and the screen callbacks at the end of the class send events to viewModel.onAction. The view
 * model answers through actionsLiveData, observed in onViewReady, which starts activities, shares,
 * dials, opens custom tabs or launches the saved-places screen. That screen's result returns
 * through a callback stored from the action just before the launch.
 */
package com.bratanex.guiarepsol.features.places.restaurant.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.customtabs.CustomTabsManager
import com.bratanex.guiarepsol.base.presentation.resultContract
import com.bratanex.guiarepsol.base.ui.toolbarNavigationIcon
import com.bratanex.guiarepsol.features.filters.info.ui.InfoFilterActivity
import com.bratanex.guiarepsol.features.gallery.ui.PhotoGalleryActivity
import com.bratanex.guiarepsol.features.places.restaurant.presentation.RestaurantDetailAction
import com.bratanex.guiarepsol.features.places.restaurant.presentation.RestaurantDetailEvent
import com.bratanex.guiarepsol.features.places.restaurant.presentation.RestaurantDetailViewModel
import com.bratanex.guiarepsol.features.places.saved.manage.presentation.ManageSavedPlacesArgs
import com.bratanex.guiarepsol.features.places.saved.manage.presentation.ManageSavedPlacesResult
import com.bratanex.guiarepsol.features.places.saved.manage.ui.ManageSavedPlacesActivity
import com.bratanex.guiarepsol.ui.compose.Action
import com.bratanex.guiarepsol.ui.compose.RdsToolbar
import com.bratanex.guiarepsol.ui.compose.observeAsState
import app.intent.dialPhone
import app.intent.shareText
import app.presentation.ImageModel
import restaurant.detail.RestaurantDetailActionPresentation
import restaurant.detail.RestaurantDetailRelatedNewPresentation
import restaurant.detail.RestaurantDetailSection
import restaurant.detail.RestaurantDetailViewModelFactory
import app.hilt.ActivityComponent
import app.hilt.InjectableFragment
import app.navigation2.RdsColors
import app.navigation2.RdsToolbarColors

class RestaurantDetailFragment : InjectableFragment(), ActivityComponent {

    /**
     * Must be assigned before viewModel is first read, because the viewModels delegate calls this
     * factory lazily. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: RestaurantDetailViewModelFactory
    private val viewModel: RestaurantDetailViewModel by viewModels { viewModelFactory }

    /**
     * Lazy because requireContext only works once the fragment is attached; onCreate is the first
     * place it is touched.
     */
    private val customTabsManager by lazy { CustomTabsManager(requireContext()) }

    /**
     * Registered in a property initializer so registration happens before the fragment is created,
     * as the Activity Result API requires. A null result is dropped, so the stored callback is not
     * invoked.
     */
    private val savedPlacesLauncher =
        registerForActivityResult(ManageSavedPlacesActivity.resultContract.resultContract<ManageSavedPlacesArgs, ManageSavedPlacesResult>()) { result ->
            result?.let(onManagedSavedPlacesResult)
        }

    /**
     * Starts as a no-op and is replaced on every ManageSavedPlaces action, so a result always goes
     * to the most recently requested callback.
     */
    private var onManagedSavedPlacesResult: (ManageSavedPlacesResult) -> Unit = {}

    @Composable
    override fun ScreenContent() {
        val viewState by viewModel.viewStateLiveData.observeAsState()
        // The state may be null before the first emission; the screen receives it as is. The
        // fragment itself is passed as injector.
        RestaurantDetailScreen(viewState = viewState, injector = this)
    }

    @Composable
    override fun Toolbar() {
        // Draws no toolbar at all until the first view state arrives.
        val viewState = viewModel.viewStateLiveData.observeAsState().value ?: return

        val headerSection = viewState.items
            .filterIsInstance<RestaurantDetailSection.HeaderSection>()
            .firstOrNull()

        // Highlighting needs both a header section and its flag. Without a header, the colors
        // equal those of a header that is not highlighted.
        val isHighlighted = headerSection != null &&
                headerSection.isHighlighted

        val toolbarColors = if (headerSection != null) {
            // Example: with a highlighted header, actions use the accent color and the title uses
            // the primary color.
            RdsToolbarColors(
                backgroundColor = RdsColors.surface,
                actionsColor = if (isHighlighted) RdsColors.accent else RdsColors.primary,
                textColor = if (isHighlighted) RdsColors.primary else RdsColors.textPrimary,
            )
        } else {
            // Toolbar's primary colors
            RdsToolbarColors(
                backgroundColor = RdsColors.surface,
                actionsColor = RdsColors.primary,
                textColor = RdsColors.textPrimary
            )
        }

        // The bookmark icon mirrors isSaved. The title falls back to the string resource when
        // toolbarTitle is null.
        RdsToolbar(
            navigationIcon = toolbarNavigationIcon(),
            actions = listOf(
                Action.IconAction(
                    R.drawable.ic_share,
                    onClick = { viewModel.onAction(RestaurantDetailEvent.Share) }
                ),
                Action.IconAction(
                    if (viewState.isSaved) R.drawable.ic_bookmark_on else R.drawable.ic_bookmark,
                    onClick = { viewModel.onAction(RestaurantDetailEvent.ManageSaved) }
                )
            ),
            title = viewState.toolbarTitle
                ?: stringResource(R.string.restaurant_detail_navigation),
            colors = toolbarColors
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets the custom tabs manager follow this fragment's lifecycle from creation on.
        lifecycle.addObserver(customTabsManager)
    }

    override fun onViewReady(savedInstanceState: Bundle?, hasBeenCreatedBefore: Boolean) {
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed. A
        // recreated view then registers exactly one new observer, not a duplicate.
        viewModel
            .actionsLiveData
            .observe(viewLifecycleOwner, Observer { action ->
                when (action) {
                    RestaurantDetailAction.OpenFiltersInfo -> startActivity(
                        Intent(requireContext(), InfoFilterActivity::class.java)
                    )
                    is RestaurantDetailAction.ShareText -> requireContext().shareText(action.text)
                    is RestaurantDetailAction.DialPhone -> requireContext().dialPhone(action.phone)
                    is RestaurantDetailAction.OpenGallery -> startActivity(
                        Intent(requireContext(), PhotoGalleryActivity::class.java)
                            .putExtra("extra:args", action.args)
                    )

                    is RestaurantDetailAction.OpenUrl -> customTabsManager.launchUrl(
                        Uri.parse(action.url)
                    )

                    is RestaurantDetailAction.ManageSavedPlaces -> {
                        // Stored before launching so the launcher's result lambda can route the
                        // result back to this action's handler.
                        onManagedSavedPlacesResult = action.onResult
                        savedPlacesLauncher.launch(action.args)
                    }
                }
            })
        viewModel.observeAlerts()

        // Loads only the first time; a rebuilt view keeps the view model's state.
        if (!hasBeenCreatedBefore) {
            // Loads only when hasBeenCreatedBefore is false.
            viewModel.load()
        }
    }

    /**
     * This and the following overrides only wrap screen clicks into RestaurantDetailEvent values
     * for the view model. Any resulting navigation arrives back through actionsLiveData.
     */
    override fun onActionClick(action: RestaurantDetailActionPresentation) =
        viewModel.onAction(RestaurantDetailEvent.ActionEvent(action))

    override fun onDirectionsClick() = viewModel.onAction(RestaurantDetailEvent.OpenInMaps)
    override fun onNewsClick(item: RestaurantDetailRelatedNewPresentation) =
        viewModel.onAction(RestaurantDetailEvent.NewsSelected(item))

    override fun onImageClick(imageModel: ImageModel) =
        viewModel.onAction(RestaurantDetailEvent.ImageSelected(imageModel))

    override fun onCategoriesBannerClick() =
        viewModel.onAction(RestaurantDetailEvent.CategoriesBannerSelected)
}

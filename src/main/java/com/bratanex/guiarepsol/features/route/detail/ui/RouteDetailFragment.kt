/*
 * Hosts the route-detail screen: Compose content reads RouteDetailViewModel state, and user events
 * go back to the view model as RouteDetailAction values. State flows from viewStateLiveData into
 * three composables (screen content, modal bottom sheet and toolbar), and each one casts it to
 * RouteDetailState. One-off actions from the view model become navigation here: activity launches,
 * dialogs, sharing, custom tabs and location-permission requests. The three activity launches
 * follow one pattern: the effect's onResult lambda is stored in a field, the launcher starts, and
 * the matching result handler calls that lambda with a non-null result. Effects are only observed
 * after onViewReady has run.
 */
package com.bratanex.guiarepsol.features.route.detail.ui

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.customtabs.CustomTabsManager
import com.bratanex.guiarepsol.base.presentation.ActivityResultContracts2
import com.bratanex.guiarepsol.base.ui.compose.dialog.InfoDialog
import com.bratanex.guiarepsol.base.ui.compose.dialog.OptionsBottomSheetDialog
import com.bratanex.guiarepsol.base.ui.compose.map.MapItem
import com.bratanex.guiarepsol.base.ui.modalCloseAction
import com.bratanex.guiarepsol.base.ui.systemBarsConfig
import com.bratanex.guiarepsol.features.explore.main.presentation.MapFilter
import com.bratanex.guiarepsol.features.filters.advanced.presentation.FiltersArguments
import com.bratanex.guiarepsol.features.filters.advanced.ui.FiltersActivity
import com.bratanex.guiarepsol.features.filters.common.presentation.FiltersSelectionResult
import com.bratanex.guiarepsol.features.filters.common.ui.EditFilterModal as editFilterModal
import com.bratanex.guiarepsol.features.route.detail.presentation.RouteDetailAction
import com.bratanex.guiarepsol.features.route.detail.presentation.RouteDetailState
import com.bratanex.guiarepsol.features.route.detail.presentation.RouteDetailViewModel
import com.bratanex.guiarepsol.features.route.edition.presentation.EditPreferencesResult
import com.bratanex.guiarepsol.features.route.edition.presentation.EditRouteArgs
import com.bratanex.guiarepsol.features.route.edition.presentation.EditRouteOption
import com.bratanex.guiarepsol.features.route.edition.presentation.EditRoutePrefrencesArgs
import com.bratanex.guiarepsol.features.route.edition.presentation.EditRouteResult
import com.bratanex.guiarepsol.features.route.edition.ui.EditRouteActivity
import com.bratanex.guiarepsol.features.route.edition.ui.EditRoutePreferencesActivity
import com.bratanex.guiarepsol.ui.compose.Action
import com.bratanex.guiarepsol.ui.compose.RdsToolbar
import com.bratanex.guiarepsol.ui.compose.observeAsState
import dagger.hilt.android.AndroidEntryPoint
import app.intent.shareText
import app.intent.showDialog as showDialogFromFragment
import app.filters.presentation.SubFilterPresentation
import javax.inject.Inject
import app.map.MapProjectionChange
import app.presentation.Place as PlaceUiModel
import navigation.NavigateToEditPreferences as EditPreferences
import navigation.NavigateToEditRoute as EditRoute
import effects.CloseEffect as Finish
import effects.OpenFilters as NewFilters
import effects.OpenPlace
import app.places.nav.openPlace
import effects.OpenUrl
import routedetail.RouteDetailViewModelFactory
import share.ShareLink as ShareText
import effects.DiscardDialog as ShowDiscardDialog
import effects.OpenRouteEdition as ShowEditOptions
import routedetail.hilt.RouteDetailBaseFragment
import routedetail.hilt.RouteDetailView
import app.navigation2.RdsColors
import app.navigation2.RdsToolbarColors
import util.ActivityUtils
import app.interop.findCallbackListener
import com.bratanex.guiarepsol.base.presentation.LocationPermissionEffect

/**
 * Implements RouteDetailView, so the fragment passes itself as the actions object to
 * RouteDetailScreen and the edit-filter modal, and receives their events through the overrides
 * below.
 */
@AndroidEntryPoint
class RouteDetailFragment: RouteDetailBaseFragment(), RouteDetailView {

    companion object {

        const val REQUEST_CODE = 0

    }

    /**
     * Hilt injects this field. The viewModels delegate only reads it when viewModel is first
     * accessed, so it is set before the view model is built.
     */
    @Inject lateinit var viewModelFactory: RouteDetailViewModelFactory

    /**
     * The factory lambda runs only on first access. The view model is scoped to this fragment and
     * outlives view recreation.
     */
    private val viewModel by viewModels<RouteDetailViewModel>{ viewModelFactory }

    override val systemBarsConfig by systemBarsConfig(RdsColors.Charcoal1)

    /**
     * Holds the callback of the most recent NewFilters effect. It starts as a no-op and is not
     * saved with the fragment, so a result delivered to a recreated instance reaches the empty
     * default.
     */
    private var onNewFilters: (FiltersSelectionResult) -> Unit = {}

    /**
     * Same pattern as onNewFilters: replaced by each EditRoute effect and invoked by
     * onEditRouteResult.
     */
    private var onEditRoute: (EditRouteResult) -> Unit = {}

    /**
     * Same pattern for EditPreferences effects, invoked by onEditPreferencesResult.
     */
    private var onEditPreferences: (EditPreferencesResult) -> Unit = {}

    /**
     * Built lazily because requireContext throws before attachment. The first access is in
     * onCreate, where a context exists.
     */
    private val customTabsManager by lazy { CustomTabsManager(requireContext()) }

    /**
     * Registered as a field initializer, so registration happens at construction, before the
     * fragment reaches STARTED, as the Activity Result API requires. Results are routed to
     * onFiltersResult.
     */
    private val filtersLauncher: ActivityResultLauncher<FiltersArguments> = registerForActivityResult(
        ActivityResultContracts2.create(FiltersActivity.Companion),
        ::onFiltersResult
    )

    /**
     * Registered at construction like filtersLauncher. Launched by EditRoute effects, with results
     * going to onEditRouteResult.
     */
    private val editRouteLauncher: ActivityResultLauncher<EditRouteArgs> =
        registerForActivityResult(
            ActivityResultContracts2.create(EditRouteActivity.CONTRACT),
            ::onEditRouteResult
        )

    /**
     * Registered at construction. Launched by EditPreferences effects, with results going to
     * onEditPreferencesResult.
     */
    private val editPreferencesLauncher: ActivityResultLauncher<EditRoutePrefrencesArgs> =
        registerForActivityResult(
            ActivityResultContracts2.create(EditRoutePreferencesActivity.CONTRACT),
            ::onEditPreferencesResult
        )

    @Composable
    override fun ScreenContent() {
        // observeAsState turns the LiveData into Compose state, so each new emission recomposes
        // the screen.
        val viewState = viewModel.viewStateLiveData.observeAsState().value
        RouteDetailScreen(
            state = viewState as RouteDetailState,
            actions = this
        )
    }

    @Composable
    override fun ModalBottomSheet(sheetState: ModalBottomSheetState) {
        // Reads the same state stream as ScreenContent. Only editingSearchArea is passed to the
        // sheet.
        val viewState = viewModel.viewStateLiveData.observeAsState().value
        editFilterModal(
            sheetState = sheetState,
            filter = (viewState as RouteDetailState).editingSearchArea,
            actions = this
        )
    }

    @Composable
    override fun Toolbar() {
        // The State object is kept and only read inside enabled, so the toolbar recomposes when
        // the state changes.
        val viewState = viewModel.viewStateLiveData.observeAsState()
        RdsToolbar(
            title = stringResource(R.string.route_detail_navigation),
            actions = listOf(
                Action.TextAction(
                    text = stringResource(R.string.global_save),
                    onClick = { viewModel.sendAction(RouteDetailAction.Stop) },
                    enabled = (viewState.value as RouteDetailState).isSavedEnabled
                ),
                modalCloseAction {
                    viewModel.sendAction(
                        RouteDetailAction.Save
                    )
                }
            ),
            colors = RdsToolbarColors(
                backgroundColor = RdsColors.Charcoal1,
                textColor = RdsColors.Charcoal70,
                actionsColor = RdsColors.Charcoal70
            ),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adding the manager as an observer lets it react to this fragment's lifecycle events.
        // This also triggers its lazy creation while a context is available.
        lifecycle.addObserver(customTabsManager)
    }

    /**
     * A tap on the map is handed to the view model as Dismiss, which clears the selected place.
     */
    override fun onMapClicked() {
        viewModel.sendAction(RouteDetailAction.Dismiss)
    }

    override fun onViewReady(
        savedInstanceState: Bundle?,
        shouldFetchOnCreation: Boolean
    ) {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not stack duplicate observers. Each action is matched against the
        // if/else chain in order, and an action of any other type is ignored.
        viewModel.actionsLiveData.observe(viewLifecycleOwner) { action ->
            if(action is Finish) {
                // If no callback listener is found, the call is skipped and nothing closes.
                findCallbackListener()?.finish()
            } else if(action is OpenPlace) {
                openPlace(action.place)
            } else if(action is NewFilters) {
                // The callback must be stored before launching so it is in place when
                // onFiltersResult fires.
                onNewFilters = action.onResult
                // The launch uses activity options without a transition animation.
                filtersLauncher.launch(action.args, ActivityUtils.getOptionsNoAnimation(requireContext()))
            }
            else if(action is ShowDiscardDialog) {
                // The dialog's button labels and click handlers come straight from the effect;
                // only the title is a fixed resource.
                showDialogFromFragment(
                    InfoDialog.newInstance(
                        title = getString(R.string.route_detail_discard_changes_title),
                        positiveButtonText = action.positiveText,
                        negativeButtonText = action.negativeText,
                        positiveButtonClick = action.onPositive,
                        negativeButtonClick = action.onNegative
                    )
                )
            }
            else if(action is ShowEditOptions) {
                // Offers three options (name, points, preferences). Each selection forwards the
                // matching EditRouteOption to the effect's onOptionSelected.
                showDialogFromFragment(
                    OptionsBottomSheetDialog.newInstance(
                        getString(R.string.edit_route_option_name),
                        {
                            action.onOptionSelected(EditRouteOption.Name)
                        },
                        getString(R.string.edit_route_option_points),
                        {
                            action.onOptionSelected(EditRouteOption.Points)
                        },
                        getString(R.string.edit_route_preferences),
                        {
                            action.onOptionSelected(EditRouteOption.Preferences)
                        }
                    )
                )
            } else if(action is EditRoute) {
                // Stored before launch, as for filters, so onEditRouteResult calls this effect's
                // callback.
                onEditRoute = action.onResult
                editRouteLauncher.launch(action.args)
            } else if(action is ShareText) {
                requireContext().shareText(action.text)
            } else if(action is OpenUrl) {
                // The URL string is parsed to a Uri and opened through the custom tabs manager.
                customTabsManager.launchUrl(action.url.toUri())
            } else if(action is EditPreferences) {
                // Stored before launch so onEditPreferencesResult calls this effect's callback.
                onEditPreferences = action.onResult
                editPreferencesLauncher.launch(action.args)
            } else if (action is LocationPermissionEffect.PermissionCallback) {
                // The effect's callback is handed to requestLocationPermission. The effect's block
                // is handed to openAppSettings.
                requestLocationPermission(action.callback)
            } else if (action is LocationPermissionEffect.RunBlock) {
                openAppSettings(action.block)
            }
        }
        // The alert subscription starts on every view creation, after the action observer is
        // attached.
        viewModel.observeAlerts()
        // load is called here only when shouldFetchOnCreation is false; when it is true, this
        // method starts no load.
        if(!shouldFetchOnCreation) {
            viewModel.load()
        }
    }

    override fun showLoading() {
        viewModel.sendAction(RouteDetailAction.ClearFilters)
    }

    override fun hideLoading() {
        viewModel.sendAction(RouteDetailAction.Retry)
    }

    override fun onInfoFilterClick() {
        // Empty
    }

    override fun onMapLoaded() {
        viewModel.sendAction(RouteDetailAction.SearchArea)
    }

    override fun onSystemBackHandlerTap(onClosed: () -> Unit) {
        viewModel.sendAction(RouteDetailAction.Save)
    }

    override fun onBackPressed() {
        viewModel.sendAction(RouteDetailAction.Back)
    }

    override fun onSubFilterSelected(filter: SubFilterPresentation) {
        // The selected sub-filter is wrapped unchanged in OptionSelected.
        viewModel.sendAction(RouteDetailAction.OptionSelected(filter))
    }

    override fun onMapProjectionChanged(change: MapProjectionChange) {
        // Every projection change is forwarded as MapMoved, so the view model receives each camera
        // movement the map reports.
        viewModel.sendAction(
            RouteDetailAction.MapMoved(change)
        )
    }

    override fun onEditFilterDismissed() {
        viewModel.sendAction(RouteDetailAction.Refresh)
    }

    override fun onApplyFilterEdition() {
        viewModel.sendAction(RouteDetailAction.Close)
    }

    override fun onShareRoute() {
        viewModel.sendAction(RouteDetailAction.Share)
    }

    override fun onMapPoiClicked(poi: MapItem) {
        // The tapped map item is passed to the view model as PoiClicked.
        viewModel.sendAction(RouteDetailAction.PoiClicked(poi))
    }

    override fun onRouteSelected(place: PlaceUiModel) {
        // The chosen place is sent as PlaceOpened. Opening the place screen happens later, when an
        // OpenPlace effect arrives.
        viewModel.sendAction(RouteDetailAction.PlaceOpened(place))
    }

    override fun onRouteLoaded(
        place: PlaceUiModel,
        isLoaded: Boolean
    ) {
        // A place that is already a stop is sent as SetLoading (remove it, isLoading = false: from
        // its card). Otherwise the place is sent as PlaceSelected (add it as a stop).
        viewModel.sendAction(
            action = if(isLoaded) RouteDetailAction.SetLoading(
                place = place,
                isLoading = false
            ) else RouteDetailAction.PlaceSelected(place)
        )
    }

    override fun onRouteRetry(place: PlaceUiModel) {
        // From the route summary: SetLoading removes the stop, isLoading = true: from the route info.
        viewModel.sendAction(RouteDetailAction.SetLoading(place, true))
    }

    override fun onFilterSelected(filter: MapFilter) {
        // The tapped map filter is forwarded as FilterChanged.
        viewModel.sendAction(RouteDetailAction.FilterChanged(filter))
    }

    override fun onSelectAllFilters() {
        // Empty
    }

    override fun onClearFilterEdition() {
        viewModel.sendAction(RouteDetailAction.ClearFilters)
    }

    override fun onEditRoute() {
        viewModel.sendAction(RouteDetailAction.EditRoute)
    }

    override fun onOpenRouteInMaps() {
        viewModel.sendAction(RouteDetailAction.OpenInMaps)
    }

    private fun onFiltersResult(result: FiltersSelectionResult?) {
        // A null result is dropped without calling the stored callback. A non-null one goes to the
        // lambda saved from the last NewFilters effect.
        if(result != null) {
            onNewFilters.invoke(result)
        }
    }

    private fun onEditRouteResult(result: EditRouteResult?) {
        // Only a non-null result reaches the stored edit-route callback.
        if(result != null) {
            onEditRoute(result)
        }
    }

    private fun onEditPreferencesResult(result: EditPreferencesResult?) {
        // Only a non-null result reaches the stored edit-preferences callback.
        if(result != null) {
            onEditPreferences(result)
        }
    }

}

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
import com.bratanex.guiarepsol.base.presentation.BaseAction
import com.bratanex.guiarepsol.base.ui.compose.dialog.InfoDialog
import com.bratanex.guiarepsol.base.ui.compose.dialog.OptionsBottomSheetDialog
import com.bratanex.guiarepsol.base.ui.compose.map.MapItem
import com.bratanex.guiarepsol.base.ui.modalCloseAction
import com.bratanex.guiarepsol.base.ui.systemBarsConfig
import com.bratanex.guiarepsol.features.explore.main.presentation.MapFilter
import com.bratanex.guiarepsol.features.filters.advanced.presentation.FiltersArguments
import com.bratanex.guiarepsol.features.filters.advanced.ui.FiltersActivity
import com.bratanex.guiarepsol.features.filters.common.presentation.FiltersSelectionResult
import com.bratanex.guiarepsol.features.filters.common.ui.editFilterModal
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
import extensions.shareText
import extensions.showDialogFromFragment
import app.filters.presentation.SubFilterPresentation
import javax.inject.Inject
import app.map.MapProjectionChange
import navigation.openPlace
import place.PlaceUiModel
import routedetail.EditPreferences
import routedetail.EditRoute
import routedetail.Finish
import routedetail.NewFilters
import routedetail.OpenPlace
import routedetail.OpenUrl
import routedetail.RouteDetailViewModelFactory
import routedetail.ShareText
import routedetail.ShowDiscardDialog
import routedetail.ShowEditOptions
import routedetail.hilt.RouteDetailBaseFragment
import routedetail.hilt.RouteDetailView
import app.navigation2.RdsColors
import app.navigation2.RdsToolbarColors
import transition.makeOptions
import util.findCallbackListener

@AndroidEntryPoint
class RouteDetailFragment: RouteDetailBaseFragment(), RouteDetailView {

    companion object {

        const val REQUEST_CODE = 0

    }

    @Inject lateinit var viewModelFactory: RouteDetailViewModelFactory

    private val viewModel by viewModels<RouteDetailViewModel>{ viewModelFactory }

    override val systemBarsConfig by systemBarsConfig(RdsColors.Charcoal1)

    /**
     * Starts as a no-op and is not saved in the instance state. A result arriving after the
     * fragment is recreated, before a new NewFilters action, is therefore dropped.
     */
    private var onNewFilters: (FiltersSelectionResult) -> Unit = {}

    private var onEditRoute: (EditRouteResult) -> Unit = {}

    private var onEditPreferences: (EditPreferencesResult) -> Unit = {}

    /**
     * Lazy because requireContext() throws before the fragment is attached. The first access is in
     * onCreate, where the context exists.
     */
    private val customTabsManager by lazy { CustomTabsManager(requireContext()) }

    /**
     * Launchers are registered as property initializers because AndroidX only accepts
     * registerForActivityResult before the fragment reaches STARTED. Registering later, for
     * example inside the action observer, would throw.
     */
    private val filtersLauncher: ActivityResultLauncher<FiltersArguments> = registerForActivityResult(
        ActivityResultContracts2.create(FiltersActivity.contract),
        ::onFiltersResult
    )

    private val editRouteLauncher: ActivityResultLauncher<EditRouteArgs> =
        registerForActivityResult(
            ActivityResultContracts2.create(EditRouteActivity.contract),
            ::onEditRouteResult
        )

    private val editPreferencesLauncher: ActivityResultLauncher<EditRoutePrefrencesArgs> =
        registerForActivityResult(
            ActivityResultContracts2.create(EditRoutePreferencesActivity.contract),
            ::onEditPreferencesResult
        )

    @Composable
    override fun ScreenContent() {
        // Each composable observes the same view-state LiveData, so the screen, sheet and toolbar
        // recompose independently when the state changes.
        val viewState = viewModel.viewStateLiveData.observeAsState().value
        RouteDetailScreen(
            uiModel = viewState as RouteDetailState,
            listener = this
        )
    }

    @Composable
    override fun ModalBottomSheet(sheetState: ModalBottomSheetState) {
        val viewState = viewModel.viewStateLiveData.observeAsState().value
        editFilterModal(
            sheetState = sheetState,
            uiModel = (viewState as RouteDetailState).editingSearchArea,
            listener = this
        )
    }

    @Composable
    override fun Toolbar() {
        val viewState = viewModel.viewStateLiveData.observeAsState()
        RdsToolbar(
            title = stringResource(R.string.route_detail_navigation),
            actions = listOf(
                Action.TextAction(
                    title = stringResource(R.string.global_save),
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
                background = RdsColors.Charcoal1,
                title = RdsColors.Charcoal70,
                textButton = RdsColors.Charcoal70
            ),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering the manager as a lifecycle observer lets it follow this fragment's lifecycle
        // without explicit calls from onStart or onStop.
        lifecycle.addObserver(customTabsManager)
    }

    /**
     * Back navigation is handed to the view model as Dismiss, so it can decide whether to finish
     * or to ask about discarding changes.
     */
    override fun onBack() {
        viewModel.sendAction(RouteDetailAction.Dismiss)
    }

    override fun onViewReady(
        savedInstanceState: Bundle?,
        shouldFetchOnCreation: Boolean
    ) {
        // Observing with viewLifecycleOwner removes this observer when the view is destroyed.
        // Without it, a recreated view would add a second observer and each action would be
        // handled twice.
        viewModel.actionsLiveData.observe(viewLifecycleOwner) { action ->
            if(action is Finish) {
                // When no callback listener is found, Finish does nothing.
                findCallbackListener(this)?.finish()
            } else if(action is OpenPlace) {
                openPlace(this, action.place)
            } else if(action is NewFilters) {
                // The callback is stored before launching, and onFiltersResult routes the result
                // to whatever is stored at that moment. A second NewFilters before the first
                // returns replaces the earlier callback.
                onNewFilters = action.onResult
                filtersLauncher.launch(action.args, makeOptions(this))
            }
            else if(action is ShowDiscardDialog) {
                showDialogFromFragment(
                    InfoDialog.newInstance(
                        title = getString(R.string.route_detail_discard_changes_title),
                        positiveText = action.positiveText,
                        negativeText = action.negativeText,
                        onPositive = action.onPositive,
                        onNegative = action.onNegative
                    )
                )
            }
            else if(action is ShowEditOptions) {
                // Labels and callbacks are passed in pairs, so each label must stay directly
                // before the callback it triggers: Name, then Points, then Preferences.
                showDialogFromFragment(
                    OptionsBottomSheetDialog.createWithOptions(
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
                // Same store-then-launch pattern as the filters flow. onEditRouteResult forwards
                // non-null results to this callback.
                onEditRoute = action.onResult
                editRouteLauncher.launch(action.args)
            } else if(action is ShareText) {
                shareText(requireContext(), action.text)
            } else if(action is OpenUrl) {
                customTabsManager.launchUrl2(action.url.toUri())
            } else if(action is EditPreferences) {
                // Same store-then-launch pattern. onEditPreferencesResult forwards non-null
                // results to this callback.
                onEditPreferences = action.onResult
                editPreferencesLauncher.launch(action.args)
            } else if (action is BaseAction.RequestLocationPermission) {
                requestLocationPermission(action.permission)
            } else if (action is BaseAction.OpenAppSettings) {
                openAppSettings(action.settings)
            }
        }
        bindViewModel(viewModel)
        // The fetch is started here only when the base class was told not to fetch on creation, so
        // a single path triggers the first load.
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

    override fun onNothing() {
        // Empty
    }

    override fun onMapLoaded() {
        viewModel.sendAction(RouteDetailAction.SearchArea)
    }

    override fun onCloseSheet(onClosed: () -> Unit) {
        viewModel.sendAction(RouteDetailAction.Save)
    }

    override fun onBackPressed() {
        viewModel.sendAction(RouteDetailAction.Back)
    }

    override fun onFilterChanged(filter: SubFilterPresentation) {
        viewModel.sendAction(RouteDetailAction.OptionSelected(filter))
    }

    override fun onMapChange(change: MapProjectionChange) {
        viewModel.sendAction(
            RouteDetailAction.MapMoved(change)
        )
    }

    override fun onCancel() {
        viewModel.sendAction(RouteDetailAction.Refresh)
    }

    override fun onClose() {
        viewModel.sendAction(RouteDetailAction.Close)
    }

    override fun onShare() {
        viewModel.sendAction(RouteDetailAction.Share)
    }

    override fun onPoiClick(poi: MapItem) {
        viewModel.sendAction(RouteDetailAction.PoiClicked(poi))
    }

    override fun onRouteSelected(place: PlaceUiModel) {
        viewModel.sendAction(RouteDetailAction.PlaceOpened(place))
    }

    override fun onRouteLoaded(
        place: PlaceUiModel,
        isLoaded: Boolean
    ) {
        // When the route is already loaded, this sends SetLoading with loaded = false. Otherwise
        // the place is sent as PlaceSelected.
        viewModel.sendAction(
            action = if(isLoaded) RouteDetailAction.SetLoading(
                place = place,
                loaded = false
            ) else RouteDetailAction.PlaceSelected(place)
        )
    }

    override fun onRouteRetry(place: PlaceUiModel) {
        // Retrying marks the place as loading again with loaded = true.
        viewModel.sendAction(RouteDetailAction.SetLoading(place, true))
    }

    override fun onExploreFilterChange(filter: MapFilter) {
        viewModel.sendAction(RouteDetailAction.FilterChanged(filter))
    }

    override fun onIgnored() {
        // Empty
    }

    /**
     * A null result, such as a cancelled filters screen, is ignored, so the stored callback only
     * ever sees a real selection.
     */
    private fun onFiltersResult(result: FiltersSelectionResult?) {
        if(result != null) {
            onNewFilters.invoke(result)
        }
    }

    /**
     * A null result leaves the route unchanged.
     */
    private fun onEditRouteResult(result: EditRouteResult?) {
        if(result != null) {
            onEditRoute(result)
        }
    }

    /**
     * A null result leaves the preferences unchanged.
     */
    private fun onEditPreferencesResult(result: EditPreferencesResult?) {
        if(result != null) {
            onEditPreferences(result)
        }
    }

}

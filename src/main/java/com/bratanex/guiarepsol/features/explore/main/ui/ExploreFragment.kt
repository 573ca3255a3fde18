/*
 * Wires the explore screen to ExploreViewModel in both directions: ExploreActions and
 * EditFilterActions callbacks become ExploreEvents passed to onEvent, and effects from
 * actionsLiveData are carried out here by starting activities, popping the back stack or showing a
 * sheet. Effects that expect an answer carry a callback, which is stored before its launcher
 * starts and is called only on a non-null result. The one modal sheet shows the filter editor
 * unless an order request is pending.
 */
package com.bratanex.guiarepsol.features.explore.main.ui

import android.content.Intent
import android.os.Bundle
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import actions.EditFilterActions
import app.filters.presentation.SubFilterPresentation
import app.map.MapProjectionChange
import app.presentation.LambdaResultContract
import app.places.nav.openPlace
import app.presentation.Place
import com.bratanex.guiarepsol.base.presentation.LocationPermissionBaseFragment
import com.bratanex.guiarepsol.base.ui.compose.map.MapItem
import com.bratanex.guiarepsol.features.explore.main.presentation.ExploreEffect
import com.bratanex.guiarepsol.features.explore.main.presentation.ExploreEvent
import com.bratanex.guiarepsol.features.explore.main.presentation.ExploreViewModel
import com.bratanex.guiarepsol.features.explore.main.presentation.MapFilter
import com.bratanex.guiarepsol.features.explore.search.presentation.LocationResult
import com.bratanex.guiarepsol.features.explore.search.ui.SearchLocationActivity
import com.bratanex.guiarepsol.features.filters.advanced.presentation.FiltersArguments
import com.bratanex.guiarepsol.features.filters.advanced.ui.FiltersActivity
import com.bratanex.guiarepsol.features.filters.common.presentation.FiltersSelectionResult
import com.bratanex.guiarepsol.features.filters.common.ui.EditFilterModal
import com.bratanex.guiarepsol.features.filters.info.ui.InfoFilterActivity
import com.bratanex.guiarepsol.ui.compose.observeAsState
import explore.ExploreActions
import explore.ExploreViewModelFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The explore tab: the map with its filters, the list of places found and the selected place's
 * card. It answers the view model's requests: location search, filters, ordering and the location
 * permission.
 */
class ExploreFragment : LocationPermissionBaseFragment(), ExploreActions, EditFilterActions {

    /**
     * Must be assigned before viewModel is first read, because the viewModels delegate calls this
     * factory only on first access.
     */
    lateinit var viewModelFactory: ExploreViewModelFactory
    private val viewModel: ExploreViewModel by viewModels { viewModelFactory }

    // Each launcher hands its result to the callback of the latest request.
    private var onLocationResult: (LocationResult) -> Unit = {}
    /**
     * Both callbacks start as no-ops, so a result delivered after process death, when the
     * launchers are registered again but these fields have been reset, is dropped.
     */
    private var onFiltersResult: (FiltersSelectionResult) -> Unit = {}

    /**
     * Registered while the fragment is constructed, as the Activity Result API requires; the Unit
     * input is ignored, and a null parsed result never reaches onLocationResult.
     */
    private val searchLocationLauncher = registerForActivityResult(
        LambdaResultContract<Unit, LocationResult?>(
            { context, _ -> SearchLocationActivity.Contract.createIntent(context) },
            { _, intent -> SearchLocationActivity.Contract.parseResult(intent) },
        )
    ) { result -> result?.let(onLocationResult) }

    /**
     * The request's FiltersArguments become the FiltersActivity intent; as with the location
     * search, a null parsed result is dropped.
     */
    private val filtersLauncher = registerForActivityResult(
        LambdaResultContract<FiltersArguments, FiltersSelectionResult?>(
            { context, args -> FiltersActivity.createIntent(context, args) },
            { _, intent -> FiltersActivity.parseResult(intent) },
        )
    ) { result -> result?.let(onFiltersResult) }

    /** The order request the sheet shows; null while none is pending. */
    private var orderRequest by mutableStateOf<ExploreEffect.PlacesOrderRequest?>(null)

    override fun onViewReady(savedInstanceState: Bundle?, hasBeenCreatedBefore: Boolean) {
        // Tied to the view lifecycle, so the observer is removed along with the view and
        // registered again on the next onViewReady.
        viewModel.actionsLiveData.observe(viewLifecycleOwner) { effect ->
            when (effect) {
                is ExploreEffect.LocationSearchRequest -> {
                    // The callback is stored before launching so that it is in place when the
                    // result returns; a second request made before then replaces it.
                    onLocationResult = effect.onResult
                    searchLocationLauncher.launch(Unit)
                }
                is ExploreEffect.FiltersRequest -> {
                    // Same order as the location search, and the request's arguments go straight
                    // to the launcher.
                    onFiltersResult = effect.onResult
                    filtersLauncher.launch(effect.arguments)
                }
                is ExploreEffect.ConfirmRequest -> requestLocationPermission(effect.onResult)
                is ExploreEffect.DismissRequest -> effect.onDismiss()
                is ExploreEffect.PlacesOrderRequest -> orderRequest = effect
                is ExploreEffect.BackRequest -> findNavController().popBackStack()
                // The place screens open through app.places.nav.openPlace, which comes into the
                // build with them.
                is ExploreEffect.PlaceDetailRequest -> openPlace(effect.place)
            }
        }
        viewModel.observeAlerts()
        // After recreation the retained view model already holds its state and its searches.
        if (!hasBeenCreatedBefore) {
            viewModel.load()
        }
    }

    @Composable
    override fun ScreenContent() {
        // Nothing is drawn until the view model has produced a first state.
        val state = viewModel.viewStateLiveData.observeAsState().value ?: return
        ExploreScreen(state = state, actions = this)
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun ModalBottomSheet(sheetState: ModalBottomSheetState) {
        val state = viewModel.viewStateLiveData.observeAsState().value ?: return
        // A delegated var can't be smart-cast, so the request is copied into a local that stays
        // the same for the whole composition.
        val order = orderRequest
        if (order == null) {
            EditFilterModal(sheetState = sheetState, filter = state.editingFilter, actions = this)
            return
        }
        // Needed because onApply runs outside composition and hide is a suspend call.
        val scope = rememberCoroutineScope()
        // The order sheet shows until an order is chosen or it is swiped away.
        LaunchedEffect(order) {
            // Runs once per request because the effect is keyed on order; a new request cancels
            // this one and shows the sheet again.
            sheetState.show()
            // Suspends until the sheet is hidden, either by the hide in onApply or by the user
            // swiping it away.
            snapshotFlow { sheetState.isVisible }.first { visible -> !visible }
            // Identity check: only the request this effect was started for is cleared, so a newer
            // request set in the meantime stays pending.
            if (orderRequest === order) orderRequest = null
        }
        // onApply hands the pick to the request's own callback and then hides the sheet; that hide
        // lets the effect above clear orderRequest, so the next composition shows the filter
        // editor again.
        PlacesOrderBottomSheetDialogScreen(
            initialSelected = order.args.initialSelected,
            available = order.args.available,
            onApply = { picked ->
                order.onResult(picked)
                scope.launch { sheetState.hide() }
            },
        )
    }

    /**
     * Each callback from here on turns one UI signal into one ExploreEvent; what happens next is
     * up to the view model.
     */
    override fun onSearchLocation() = viewModel.onEvent(ExploreEvent.SearchOpened)

    override fun onMyLocation() = viewModel.onEvent(ExploreEvent.MyLocationRequest)

    override fun onSheetExpanded() = viewModel.onEvent(ExploreEvent.ListViewed)

    override fun onMapLoaded() = viewModel.onEvent(ExploreEvent.MapReady)

    override fun onMapProjectionChanged(change: MapProjectionChange) = viewModel.onEvent(ExploreEvent.MapChanged(change))

    override fun onMapPoiClicked(item: MapItem) = viewModel.onEvent(ExploreEvent.PoiSelected(item))

    override fun onMapClicked() = viewModel.onEvent(ExploreEvent.Dismiss)

    override fun onSelectAllFilters() = viewModel.onEvent(ExploreEvent.ShowAllFilters)

    override fun onFilterSelected(filter: MapFilter) = viewModel.onEvent(ExploreEvent.FilterSelected(filter))

    override fun onOrderPlacesBy() = viewModel.onEvent(ExploreEvent.OrderResultsRequest)

    override fun onLoadMorePlaces() = viewModel.onEvent(ExploreEvent.NextPage)

    override fun onClickPlace(place: Place) = viewModel.onEvent(ExploreEvent.PlaceSelected(place))

    override fun onEditFilterDismissed() = viewModel.onEvent(ExploreEvent.CloseEditingFilter)

    override fun onApplyFilterEdition() = viewModel.onEvent(ExploreEvent.ApplyEditingFilter)

    override fun onClearFilterEdition() = viewModel.onEvent(ExploreEvent.ClearFilters)

    override fun onSubFilterSelected(subFilter: SubFilterPresentation) = viewModel.onEvent(ExploreEvent.SubFilterSelected(subFilter))

    /**
     * This is the only callback that does not reach the view model; the filter info screen is
     * started directly, with no extras.
     */
    override fun onInfoFilterClick() {
        startActivity(Intent(requireContext(), InfoFilterActivity::class.java))
    }
}

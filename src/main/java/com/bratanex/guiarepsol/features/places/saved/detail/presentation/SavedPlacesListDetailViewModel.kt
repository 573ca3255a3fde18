/*
 * Runs the detail screen for one saved places list: UI events come in through onEvent, and load
 * builds the screen state from the list and the ids of saved places. load starts two coroutines.
 * The first combines the list stream with the saved-ids stream and turns each result into an
 * Empty, Content or Idle state. The second follows the selected map marker held in the state
 * field, highlights it, looks the place up and fills the place card. Every change to an existing
 * screen goes through updateContent, so it only takes effect while the state is Content.
 */
package com.bratanex.guiarepsol.features.places.saved.detail.presentation

import androidx.lifecycle.viewModelScope
import app.analytics.events.ListPoiEvent
import app.dispatch.DispatcherProvider
import app.dispatch.Left
import app.dispatch.Right
import app.interop.selectMarker
import app.map.MapState
import app.map.model.SavedPlacesListDetail
import app.places.saved.SavedPlacesListWithSavedIds
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.SimpleMessage
import app.presentation.StringResolver
import app.presentation.alert
import app.presentation.toAnalyticsModel
import app.presentation.toPlaceUiModel
import app.map.model.PlaceSummary
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.presentation.BaseViewModel
import com.bratanex.guiarepsol.base.ui.compose.map.MapItem
import com.bratanex.guiarepsol.base.ui.compose.map.toBounds
import com.bratanex.guiarepsol.base.ui.compose.map.toMapItem
import com.bratanex.guiarepsol.domain.extensions.collectFold
import com.bratanex.guiarepsol.domain.extensions.pairTransform
import com.bratanex.guiarepsol.features.places.saved.rename.presentation.WeldeTorListArgs
import domain.api.LocationListProvider
import domain.api.PlaceFlowSource
import domain.api.PlaceLookup
import domain.api.PlaceRepositoryHolder
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The opt-in is needed because mapLatest, used in load, is marked as an experimental coroutines
 * API.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class SavedPlacesListDetailViewModel(
    private val args: SavedPlacesListDetailArgs,
    private val getSavedPlacesList: PlaceFlowSource,
    private val getSavedPlacesIds: LocationListProvider,
    private val deleteSavedPlacesList: PlaceRepositoryHolder,
    private val saveSharedSavedPlacesList: PlaceLookup,
    private val getPlace: PlaceLookup,
    private val stringsProvider: StringResolver,
    dispatchers: DispatcherProvider,
    errorBuilder: ErrorFactory,
    tracker: Navigator
) : BaseViewModel<SavedPlacesListDetailState, SavedPlacesListDetailEvent, SavedPlacesListDetailAction>(dispatchers, errorBuilder, tracker) {

    /**
     * The screen starts as Idle, and load moves it to Loading before any data arrives.
     */
    private val initialState = SavedPlacesListDetailState.Idle

    override fun initialState(): SavedPlacesListDetailState = initialState

    fun onEvent(event: SavedPlacesListDetailEvent) {
        when (event) {
            is SavedPlacesListDetailEvent.PlaceClicked -> {
                // The place is tracked for analytics before the screen is asked to open it.
                tracker.setState(ListPoiEvent(event.place.toAnalyticsModel(), event.place.id))
                sendAction(SavedPlacesListDetailAction.OpenPlace(event.place))
            }
            is SavedPlacesListDetailEvent.ShareClicked -> {
                // savedPlacesList is only set once load has received a successful list, so a share
                // tap before that, or on a list with no deeplink, does nothing.
                if (savedPlacesList?.deeplink != null) {
                    savedPlacesList?.deeplink?.let { sendAction(SavedPlacesListDetailAction.Share(it)) }
                }
            }
            is SavedPlacesListDetailEvent.OptionsClicked -> {
                // The options sheet gets two callbacks. Rename goes straight to the rename screen
                // with this list id. Delete first asks for confirmation and only calls
                // deleteSavedPlacesList when the user confirms.
                sendAction(
                    SavedPlacesListDetailAction.ShowOptions(
                        onRename = {
                            sendAction(
                                SavedPlacesListDetailAction.Rename(
                                    WeldeTorListArgs(args.listId)
                                )
                            )
                        },
                        onDelete = {
                            sendAction(
                                SavedPlacesListDetailAction.ConfirmDelete(
                                    onConfirm = { deleteSavedPlacesList() }
                                )
                            )
                        }
                    )
                )
            }
            is SavedPlacesListDetailEvent.SaveSharedClicked -> {
                viewModelScope.launch {
                    // On success the save button becomes Save(false), so the same shared list
                    // can't be saved twice from this screen. Because updateContent ignores
                    // non-Content states, an Empty screen keeps its button and only shows the
                    // alert.
                    when (val response = saveSharedSavedPlacesList.lookup(args.listId)) {
                        is Right -> {
                            updateContent { current ->
                                current.copy(
                                    saveButton = SaveButtonState.Save(false)
                                )
                            }
                            sendAlert(
                                SimpleMessage(
                                    stringsProvider.getString(R.string.saved_places_list_detail_saved)
                                )
                            )
                        }
                        is Left -> sendAlert(errorBuilder.alert(response.error))
                    }
                }
            }
            is SavedPlacesListDetailEvent.PoiSelected -> {
                // Writing the selected item into the state field is what triggers the place-card
                // pipeline started in load. Since it is a StateFlow, selecting the same item again
                // emits nothing new.
                state.update {
                    event.item
                }
            }
            is SavedPlacesListDetailEvent.SelectionCleared -> {
                // A null selection flows through the same pipeline, un-highlights the marker and
                // ends with the card Hidden.
                state.update {
                    null
                }
            }
            is SavedPlacesListDetailEvent.BackClicked -> {
                sendAction(SavedPlacesListDetailAction.Finish)
            }
        }
    }

    /**
     * Cached copy of the last successfully received list, used only so ShareClicked can read its
     * deeplink.
     */
    private var savedPlacesList: SavedPlacesListDetail? = null

    /**
     * Currently selected map marker, or null when nothing is selected.
     */
    private val state: MutableStateFlow<MapItem?> = MutableStateFlow(null)

    fun load() {
        viewModelScope.launch {
            setState { SavedPlacesListDetailState.Loading }

            val listId = args.listId

            // combine emits again whenever either the list or the saved ids change, so the saved
            // flags stay current. A list error passes through as Left, while the saved ids have no
            // error branch.
            val listDetailResult = getSavedPlacesList.observePlace(listId)
                .onEach { result ->
                    if (result is Right) {
                        // This side effect runs before combine, so the cached list matches the
                        // latest successful emission.
                        savedPlacesList = result.value
                    }
                }
                .combine(
                    getSavedPlacesIds.observeLocationNames()
                ) { result, listResult ->
                    when (result) {
                        is Right -> Right(
                            value = SavedPlacesListWithSavedIds(
                                list = result.value,
                                savedIds = listResult
                            )
                        )

                        is Left -> Left(result.error)
                    }
                }

            // In the onRight branch each emission rebuilds the whole state. That resets placeCard
            // to Hidden and rebuilds the map without a selection, even if a marker was selected.
            listDetailResult.collectFold(
                onRight = { listWithIds ->
                    val list = listWithIds.list
                    val savedIds = listWithIds.savedIds

                    val mapState = MapState(false, null, emptyList(), null, null).copy(
                        viewport = list.viewport.toBounds(),
                        pois = list.pois.map { poi ->
                            poi.toMapItem(savedIds.contains(poi.id), false)
                        }
                    )
                    val places = list.places.map {
                        // Each place is marked saved when its id appears in savedIds, and the same
                        // test is applied to the map pois above.
                        it.toPlaceUiModel(savedIds.contains(it.id))
                    }

                    // Lists without places show the empty state
                    val newState = if (places.isEmpty()) {
                        // Since places is a one-to-one mapping of list.places, this count is
                        // always 0 in the Empty state.
                        SavedPlacesListDetailState.Empty(
                            list.name,
                            list.places.size,
                            if (list.isOwner) {
                                // In the empty state owners get a disabled share button.
                                // Non-owners can still save the list.
                                SaveButtonState.Share(false)
                            } else {
                                SaveButtonState.Save(true)
                            }
                        )
                    } else {
                        SavedPlacesListDetailState.Content(
                            mapState = mapState,
                            places = places,
                            placeCard = PlaceCardState.Hidden,
                            listName = list.name,
                            pagesTotal = list.places.size,
                            saveButton = if (list.isOwner) {
                                // Share is enabled only when a deeplink exists, which matches the
                                // check in ShareClicked.
                                SaveButtonState.Share(list.deeplink != null)
                            } else {
                                SaveButtonState.Save(true)
                            }
                        )
                    }
                    setState { newState }
                },
                onLeft = { error ->
                    setState { SavedPlacesListDetailState.Idle }
                    sendAlert(errorBuilder.alert(error))
                }
            )
        }

        viewModelScope.launch {
            // The two onEach steps run in order for every selection: the card first shows Loading,
            // then the marker is highlighted.
            val listWithState = state.onEach {
                updateContent { current ->
                    current.copy(
                        placeCard = PlaceCardState.Loading
                    )
                }
            }.onEach {
                updateContent { current ->
                    current.copy(
                        mapState = current.mapState.selectMarker(
                            it?.id.orEmpty()
                        )
                    )
                }
            }.mapLatest { marker ->
                marker?.let {
                    // mapLatest cancels a lookup still in progress when a new selection arrives,
                    // so an older place can't overwrite a newer one. A result that is not a
                    // PlaceSummary becomes null and ends as a Hidden card.
                    getPlace.lookup(it.id).getOrNull() as? PlaceSummary
                }
            }

            // Combining with the saved ids refreshes the card's saved flag when saved places
            // change, without selecting again. combine waits until both flows have emitted once.
            combine(
                listWithState,
                getSavedPlacesIds.observeLocationNames(),
                pairTransform()
            ).mapLatest {
                it.first?.toPlaceUiModel(it.second.contains(it.first?.id)) }.mapLatest {
                    // For example, a found place with id in the saved ids becomes Selected with
                    // its saved flag on, while a null gives Hidden.
                    if (it != null) {
                        PlaceCardState.Selected(it)
                    } else {
                        PlaceCardState.Hidden
                    }
                }.collectLatest {
                    // collectLatest writes each card state into the Content. It is ignored while
                    // the screen is not Content.
                    updateContent { current ->
                        current.copy(
                            placeCard = it
                        )
                    }
                }
        }
    }

    /**
     * Only reached through the onConfirm callback of ConfirmDelete, so deletion always follows a
     * user confirmation.
     */
    private fun deleteSavedPlacesList() {
        viewModelScope.launch {
            // On success the screen is told the list is gone through Finish; on failure an error
            // alert is shown and the screen stays.
            when (val response = deleteSavedPlacesList.repository.deleteSavedPlacesList(args.listId)) {
                is Right -> sendAction(SavedPlacesListDetailAction.Finish)
                is Left -> sendAlert(errorBuilder.alert(response.error))
            }
        }
    }

    /**
     * Applies the transform only when the current state is Content. During Idle, Loading or Empty
     * the update is dropped and nothing is queued for later.
     */
    private fun updateContent(
        transform: (SavedPlacesListDetailState.Content) -> SavedPlacesListDetailState.Content
    ) {
        (currentState() as? SavedPlacesListDetailState.Content)?.let { content ->
            setState { transform(content) }
        }
    }
}

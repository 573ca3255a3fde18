/*
 * Lets the user choose which saved lists hold one place, then applies the changes when the screen
 * is dismissed. load() reads the lists flow twice: once to record which list ids held the place at
 * load time, and once by collecting it to build checkable rows. Selection events and the new-list
 * callback toggle rows through checkItem, which enables saving only when the checked set differs
 * from the recorded one. Dismiss sends analytics for each checked list, runs the remove and save
 * calls in parallel, and then either closes with an outcome or shows an alert.
 */
package com.bratanex.guiarepsol.features.places.saved.manage.presentation

import app.analytics.events.NewListEvent
import app.analytics.events.PoiInfo
import app.analytics.events.PoiSaveListEvent
import androidx.lifecycle.viewModelScope
import com.bratanex.guiarepsol.base.presentation.BaseViewModel
import com.bratanex.guiarepsol.domain.extensions.collectFold
import com.bratanex.guiarepsol.domain.extensions.firstOrLeft
import com.bratanex.guiarepsol.domain.extensions.pairTransform
import com.bratanex.guiarepsol.domain.extensions.zip
import app.dispatch.DispatcherProvider
import app.dispatch.Right
import com.bratanex.guiarepsol.domain.base.Either
import kotlinx.coroutines.flow.Flow
import domain.api.FlowSource
import domain.api.PlaceSourceImpl
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.map.model.SavedPlacesList
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.alert
import app.interop.toRight as toSuccess
import app.savedplaces.ManageSavedPlacesListItem
import app.savedplaces.ManageSavedPlacesState
import app.savedplaces.PlaceId

class ManageSavedPlacesViewModel(
    private val args: ManageSavedPlacesArgs,
    private val getSavedPlaces: FlowSource,
    private val saveOrRemovePlace: PlaceSourceImpl,
    dispatchers: DispatcherProvider,
    errorBuilder: ErrorFactory,
    tracker: Navigator
) : BaseViewModel<ManageSavedPlacesState, ManageSavedPlacesAction, ManageSavedPlacesEffect>(dispatchers, errorBuilder, tracker) {

    /**
     * Wraps args.placeId; its placeId is what load() looks for in each list's place ids to decide
     * whether a row starts checked.
     */
    private val savedListMapper =
        PlaceId(args.placeId)

    override fun initialState(): ManageSavedPlacesState =
        ManageSavedPlacesState()

    // Ids of the lists that already held the place when it was loaded
    private var originalIds = emptyList<String>()

    /**
     * Only Dismiss writes to the data layer; the other two actions change state or emit an effect.
     */
    fun handleEvent(action: ManageSavedPlacesAction) {
        when (action) {
            is ManageSavedPlacesAction.ItemSelected -> {
                checkItem(action.item)
            }

            is ManageSavedPlacesAction.AddPlace -> {

                // The new-list event goes to tracker before the screen is asked to create the
                // list.
                tracker.setState(
                    NewListEvent.INSTANCE
                )

                // The callback checks the new list only if a row with that id is already in the
                // current state; otherwise firstOrNull gives null and nothing is checked.
                sendAction(
                    ManageSavedPlacesEffect.CreateList(
                        onCreateListSuccess = { newListId ->
                            val item = currentState().lists.firstOrNull { it.id == newListId }
                            item?.let { checkItem(it) }
                        }
                    )
                )
            }

            is ManageSavedPlacesAction.Dismiss -> {

                // Every checked list is sent as a save and every unchecked list as a removal,
                // whether or not it held the place before.
                val addedTo = currentState().lists.filter { it.isChecked }
                val addedIds = addedTo.map { it.id }
                val removedIds = currentState().lists.filter { !it.isChecked }.map { it.id }
                // added means the place was in no list and is now in at least one, and deleted
                // means the reverse; with originalIds [a] and only b checked, neither holds and
                // the outcome is None.
                val added = originalIds.isEmpty() && addedTo.isNotEmpty()
                val deleted = originalIds.isNotEmpty() && addedTo.isEmpty()

                // One save-to-list event is sent per checked list, including lists that already
                // held the place, and rating is always empty.
                addedTo.forEach {
                    tracker.setState(
                        PoiSaveListEvent(
                            poiInfo = PoiInfo.RestaurantInfo(
                                name = args.name,
                                rating = "",
                                type = args.type,
                            ),
                            listName = it.name,
                            id = it.id,
                        )
                    )
                }

                // isProcessing is cleared once saveOrRemove returns, whether it succeeded or not.
                setState { copy(isProcessing = true) }
                viewModelScope.launch {
                    val success =
                        saveOrRemove(
                            listId = args.placeId,
                            savedIds = removedIds,
                            newIds = addedIds
                        )
                    setState { copy(isProcessing = false) }
                    if (success) {
                        val result =
                            when {
                                added -> ManageSavedPlacesOutcome.Saved
                                deleted -> ManageSavedPlacesOutcome.Deleted
                                else -> ManageSavedPlacesOutcome.None
                            }
                        sendAction(
                            ManageSavedPlacesEffect.Close(
                                ManageSavedPlacesResult(outcome = result)
                            )
                        )
                    } else {
                        // On failure no Close effect is sent, so the screen stays open with its
                        // current selection.
                        sendAlert(errorBuilder.alert())
                    }
                }
            }
        }
    }

    fun load() {
        viewModelScope.launch {
            // Only the first emission is used; if it is a Left, originalIds stays empty and any
            // checked list counts as an addition.
            val result = getSavedPlaces
                .invoke()
                .firstOrLeft()
            if (result is Right) {
                originalIds = result.value.filter { it.placesIds.contains(args.placeId) }.map { it.id }
            }
        }

        viewModelScope.launch {
            // Collection continues after the first emission, and each emission replaces lists with
            // isChecked values rebuilt from the data, so toggles made since the last emission are
            // replaced.
            setState { copy(isLoading = true) }
            getSavedPlaces
                .invoke()
                .collectFold(
                    onRight = { list ->
                        val savedLists = list
                            .map { item ->
                                val ids = item.placesIds
                                // count is the number of places already in the list, and imageUrl
                                // is its first preview image or null.
                                ManageSavedPlacesListItem(
                                    id = item.id,
                                    name = item.name,
                                    count = ids.size,
                                    imageUrl = item.previewImages.firstOrNull(),
                                    isChecked = ids.contains(savedListMapper.placeId),
                                )
                            }
                        setState {
                            copy(
                                isLoading = false,
                                lists = savedLists
                            )
                        }
                    },
                    onLeft = {
                        setState { copy(isLoading = false) }
                        sendAlert(
                            errorBuilder.alert(it)
                        )
                    }
                )
        }
    }

    /**
     * The row is toggled from the passed item's isChecked, not from the row's current value.
     */
    fun checkItem(item: ManageSavedPlacesListItem) {
        val updateState = currentState().lists
            .map {
                if (it.id == item.id) {
                    it.copy(isChecked = !item.isChecked)
                } else {
                    it
                }
            }
        val addedTo = updateState.filter { it.isChecked }.map { it.id }
        // The two containsAll checks compare the sets, ignoring order and duplicates: with
        // original [a, b], checking [b, a] leaves saving disabled, and checking only [a] enables
        // it.
        val saveEnabled = !originalIds.containsAll(addedTo) ||
            !addedTo.containsAll(originalIds)
        setState {
            copy(
                lists = updateState,
                isSaveEnabled = saveEnabled
            )
        }
    }

    /**
     * Returns true only if both the removal and the save end in Right.
     */
    private suspend fun saveOrRemove(
        listId: String,
        savedIds: List<String>,
        newIds: List<String>
    ): Boolean =
        coroutineScope {
            // The removal and the save run concurrently inside coroutineScope, and an empty id
            // list skips its repository call and counts as success.
            val removeCall = async {
                if (savedIds.isEmpty()) Unit.toSuccess()
                else saveOrRemovePlace.repository.toRemove(
                    listId,
                    savedIds
                )
            }
            val saveCall = async {
                if (newIds.isEmpty()) Unit.toSuccess()
                else saveOrRemovePlace.repository.toSave(
                    listId,
                    newIds
                )
            }

            // zip waits for both deferred results and pairs them, so a failure in either makes the
            // result false.
            val (d1, d2) = zip(removeCall, saveCall, pairTransform())
            d1 is Right && d2 is Right
        }
}

/** The user's saved lists, as the data layer's flow. */
@Suppress("UNCHECKED_CAST")
private operator fun FlowSource.invoke() =
    FlowSource.FlowSourceHelper.asFlow(this) as Flow<Either<List<SavedPlacesList>>>

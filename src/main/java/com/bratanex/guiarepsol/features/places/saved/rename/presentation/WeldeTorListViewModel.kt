/*
 * Drives the rename form for the saved places list named by args.id. load copies the list's
 * current name into state. NameChanged events update the name and the save flag. RenameRequested
 * submits the held name through renameList, raises isLoading for the length of the call, and then
 * sends ListRenamed on success or an alert on failure.
 */
package com.bratanex.guiarepsol.features.places.saved.rename.presentation

import androidx.lifecycle.viewModelScope
import app.dispatch.DispatcherProvider
import app.dispatch.Left
import app.dispatch.Right
import app.map.model.SavedPlacesListDetail
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.alert
import com.bratanex.guiarepsol.base.presentation.BaseViewModel
import com.bratanex.guiarepsol.domain.extensions.firstOrLeft
import domain.api.PlaceFlowSource
import domain.api.ReviewSubmitter
import kotlinx.coroutines.launch
import com.bratanex.guiarepsol.features.places.saved.rename.presentation.WeldeTorListState as RenameSavedPlacesListState

/**
 * Owns the rename saved-places-list form state, validation, and screen actions.
 */
class WeldeTorListViewModel(
    private val args: WeldeTorListArgs,
    private val getSavedPlacesList: PlaceFlowSource,
    private val renameList: ReviewSubmitter,
    dispatchers: DispatcherProvider,
    errorBuilder: ErrorFactory,
    tracker: Navigator,
) : BaseViewModel<RenameSavedPlacesListState, WeldeTorListEvent, WeldeTorListAction>(dispatchers, errorBuilder, tracker) {

    /**
     * initialState hands this default-constructed state to the base class, and every later update
     * derives a new state from it with copy inside setState.
     */
    private val uiState = RenameSavedPlacesListState()

    override fun initialState(): RenameSavedPlacesListState = uiState

    /**
     * Loads the current list name into the state.
     */
    fun load() {
        viewModelScope.launch {
            val result = getSavedPlacesList
                .observePlace(args.id)
                .firstOrLeft()
            // Only a Right result changes the state. Any other result leaves the name as it was
            // and raises no alert.
            if (result is Right) {
                val rightState = result.value as SavedPlacesListDetail
                setState {
                    copy(name = rightState.name)
                }
            }
        }
    }

    /**
     * Updates the editable name (save enabled only for non-blank input) and renames the list on request.
     */
    fun onEvent(event: WeldeTorListEvent) {
        when (event) {
            is WeldeTorListEvent.NameChanged -> {
                setState {
                    copy(
                        name = event.name,
                        isSaveEnabled = !event.name.isNullOrBlank(),
                    )
                }
            }

            is WeldeTorListEvent.RenameRequested -> {
                // A null name returns here before isLoading is set. A blank name that is not null
                // is still submitted.
                val newName = (currentState() as RenameSavedPlacesListState).name ?: return
                setState { copy(isLoading = true) }
                viewModelScope.launch {
                    when (val result = renameList.fetch(args.id, newName)) {
                        is Right -> {
                            // The Right and Left branches both clear isLoading before they signal
                            // the screen.
                            setState { copy(isLoading = false) }
                            sendAction(WeldeTorListAction.ListRenamed)
                        }

                        is Left -> {
                            setState { copy(isLoading = false) }
                            // errorBuilder turns the Left error into an alert, and no ListRenamed
                            // action is sent.
                            sendAlert(errorBuilder.alert(result.error))
                        }
                    }
                }
            }
        }
    }
}

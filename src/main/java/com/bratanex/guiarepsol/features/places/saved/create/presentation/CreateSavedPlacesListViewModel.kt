package com.bratanex.guiarepsol.features.places.saved.create.presentation

import androidx.compose.material.g_2
import androidx.lifecycle.viewModelScope
import app.dispatch.DispatcherProvider
import app.dispatch.Left
import app.dispatch.Right
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.UiState
import com.bratanex.guiarepsol.base.presentation.BaseViewModel
import domain.api.PlaceQuery
import kotlinx.coroutines.launch
import state.CreateSavedPlacesListState
import tracking.CreateListTrackingEvent

class CreateSavedPlacesListViewModel(private val createList: PlaceQuery,
                                     dispatchers: DispatcherProvider,
                                     errorBuilder: ErrorFactory,
                                     tracker: Navigator): BaseViewModel(dispatchers, errorBuilder, tracker) {

    val state = CreateSavedPlacesListState()

    fun onEvent(event: CreateListEvent) {
        when(event) {
            is CreateListEvent.NameChangedEvent -> {
                val name = event.name
                setState { copy(listName = name, isNameValid = name.isNotBlank()) }
            }
            CreateListEvent.SubmitEvent -> {
                val listName = currentState().listName
                // Submit does nothing until a name has been entered; isNameValid is not checked
                // here, so a blank name is still submitted.
                if (listName != null) {
                    // Tracking fires before the request, whatever the outcome.
                    CreateListTrackingEvent(listName).also(tracker::track)

                    // Loading is set before launching and cleared on both branches, so the UI
                    // never stays stuck loading.
                    setState { copy(isLoading = true) }

                    viewModelScope.launch {
                        when (val result = createList.fetch(listName)) {
                            is Right -> {
                                val listId = result.value
                                // Loading is cleared before the result action is sent.
                                setState { copy(isLoading = false) }

                                sendAction(CreateSavedPlacesListAction.ReturnResult(CreateSavedPlacesListResult(listId)))
                            }
                            is Left -> {
                                setState { copy(isLoading = false) }

                                // Builds the alert for the failure with the default options
                                sendAlert(g_2.a(errorBuilder, result.error, null, 2))
                            }
                        }
                    }
                }
            }
        }
    }

    override fun initialState(): UiState {
        return state
    }
}

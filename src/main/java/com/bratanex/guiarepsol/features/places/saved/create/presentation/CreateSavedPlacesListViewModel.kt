/*
 * Turns create-list events into state changes and a request to create the named list. A name edit
 * stores the name and whether it is valid. A submit logs a tracking event, sets loading and runs
 * the request in viewModelScope. It then clears loading and either sends the new id as a result
 * action or shows an error alert.
 */
package com.bratanex.guiarepsol.features.places.saved.create.presentation

import androidx.lifecycle.viewModelScope
import app.dispatch.DispatcherProvider
import app.dispatch.Left
import app.dispatch.Right
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.alert
import com.bratanex.guiarepsol.base.presentation.BaseViewModel
import domain.api.PlaceQuery
import kotlinx.coroutines.launch
import app.analytics.events.CreateListEvent as CreateListTrackingEvent

class CreateSavedPlacesListViewModel(private val createList: PlaceQuery,
                                     dispatchers: DispatcherProvider,
                                     errorBuilder: ErrorFactory,
                                     tracker: Navigator): BaseViewModel<CreateSavedPlacesListState, CreateListEvent, CreateSavedPlacesListAction>(dispatchers, errorBuilder, tracker) {

    /**
     * initialState returns this same instance, so it is the state before any setState.
     */
    val state = CreateSavedPlacesListState()

    fun onEvent(event: CreateListEvent) {
        when(event) {
            is CreateListEvent.NameChangedEvent -> {
                val name = event.name
                // For example, "  " is stored but marked invalid, while "Cafés" is valid.
                setState { copy(listName = name, isNameValid = name.isNotBlank()) }
            }
            CreateListEvent.SubmitEvent -> {
                val listName = currentState().listName
                // A submit before any name is stored does nothing.
                if (listName != null) {
                    CreateListTrackingEvent(listName).also(tracker::setState)

                    setState { copy(isLoading = true) }

                    viewModelScope.launch {
                        when (val result = createList.fetch(listName)) {
                            is Right -> {
                                // This cast throws an exception if the request returns a value
                                // that is not a String.
                                val listId = result.value as String
                                setState { copy(isLoading = false) }

                                sendAction(CreateSavedPlacesListAction.ReturnResult(CreateSavedPlacesListResult(listId)))
                            }
                            is Left -> {
                                // Loading is cleared on both branches, so the screen does not stay
                                // busy after a failure.
                                setState { copy(isLoading = false) }

                                // Builds the alert for the failure with the default options
                                sendAlert(errorBuilder.alert(result.error))
                            }
                        }
                    }
                }
            }
        }
    }

    override fun initialState(): CreateSavedPlacesListState {
        return state
    }
}

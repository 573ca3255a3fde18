/*
 * Loads the route-creation preferences, lets the user toggle them, and passes the chosen ones to
 * the parent route-creation view model. load fetches them from the repository, keeps the raw route
 * and travel preferences in a field, and puts their presentation form into state. onEvent toggles
 * selections in that state. On confirm, it maps the selected ids back onto the raw list before
 * forwarding them. If no load has succeeded, the raw list is empty and confirm forwards an empty
 * list.
 */
package com.bratanex.guiarepsol.features.route.creation.preferences.presentation

import androidx.lifecycle.viewModelScope
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.UiEffect
import app.presentation.alert
import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationEvent
import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationViewModel
import app.dispatch.DispatcherProvider
import app.dispatch.Left
import app.dispatch.Right
import kotlinx.coroutines.launch
import app.route.model.RoutePreference
import route.model.RoutePreferencesPresentation
import route.model.selectedPreferenceIds
import route.model.toRoutePreferencesPresentation
import route.model.togglePreference
import app.routecreation.RouteCreationPreferencesState
import app.poi.usecase.PoiRepositoryHolder
import app.route.creation.ChildRouteViewModel

internal class RouteCreationPreferencesViewModel(
    private val getRoutePreferences: PoiRepositoryHolder,
    parentViewModel: RouteCreationViewModel,
    dispatchers: DispatcherProvider,
    errorBuilder: ErrorFactory,
    tracker: Navigator
) : ChildRouteViewModel<RouteCreationPreferencesState, PreferenceEvent, UiEffect>(parentViewModel, dispatchers, errorBuilder, tracker) {

    /**
     * Built once and returned by initialState, so the screen starts from the default state before
     * load runs.
     */
    private val uiState = RouteCreationPreferencesState()

    // All loaded preferences, used to map the selected ids back on confirm
    private var preferences = listOf<RoutePreference>()

    override fun initialState() = uiState

    fun load() {
        viewModelScope.launch {
            setState { copy(isLoading = true) }
            val result = getRoutePreferences.repository.getCreationPreferences()
            // The raw list is only replaced on success, so a failed load keeps whatever an earlier
            // successful load stored.
            if (result is Right) {
                preferences = result.value.routePreferences + result.value.travelPreferences
            }
            when (result) {
                is Right -> setState {
                    // A new state rather than a copy, so any other fields return to their
                    // constructor defaults.
                    RouteCreationPreferencesState(
                        isLoading = false,
                        preferences = result.value.toRoutePreferencesPresentation()
                    )
                }

                is Left -> {
                    // On failure, the previous preferences stay in state, and only the loading
                    // flag clears before the alert is sent.
                    setState { copy(isLoading = false) }
                    sendAlert(errorBuilder.alert(result.error))
                }
            }
        }
    }

    fun onEvent(event: PreferenceEvent) {
        when (event) {
            is PreferenceEvent.PreferenceSelectedEvent -> setState {
                // Inside setState the receiver is the current state, so this.preferences is the
                // presentation held in state, not the raw field with the same name.
                val routePreferences = this.preferences.preferences.togglePreference(event.preference)
                copy(preferences = RoutePreferencesPresentation(routePreferences))
            }

            is PreferenceEvent.ConfirmEvent -> {
                // Selection lives only in the presentation state, so the ids are read from it and
                // matched against the raw list, and ids missing from that list are dropped.
                val selectedIds = (currentState() as RouteCreationPreferencesState).preferences.preferences.selectedPreferenceIds()
                // filter keeps the loaded order, route preferences before travel ones, and the
                // parent gets raw RoutePreference objects, not presentation items.
                val selectedPreferences = preferences.filter { it.id in selectedIds }

                val event = RouteCreationEvent.PreferencesSelected(selectedPreferences)
                parent.onEvent(event)
            }
        }
    }
}

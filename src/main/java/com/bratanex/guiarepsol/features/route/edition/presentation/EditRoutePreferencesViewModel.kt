/*
 * Loads the route's preferences, lets the user toggle them, then reports the filters of the
 * selected ones. load fetches data for args.routeId, keeps the raw RoutePreference list in
 * preferenceOptions and puts a presentation model into the state. onEvent toggles items in that
 * state. On Dismiss it maps the selected ids back to preferenceOptions and sends ResultReady. If
 * Dismiss arrives before a successful load, preferenceOptions is empty and the filter list sent is
 * empty.
 */
package com.bratanex.guiarepsol.features.route.edition.presentation

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.viewModelScope
import app.dispatch.DispatcherProvider
import app.dispatch.Left
import app.dispatch.Right
import app.poi.usecase.RouteOrPreferencesSource
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.alert
import app.route.model.RoutePreferences
import com.bratanex.guiarepsol.domain.base.Either
import app.route.model.RoutePreference
import com.bratanex.guiarepsol.base.presentation.BaseViewModel
import editroute.EditRoutePreferencesState
import kotlinx.coroutines.launch
import route.model.RoutePreferencesPresentation
import route.model.selectedPreferenceIds
import route.model.togglePreference
import route.model.toRoutePreferencesPresentation

@StabilityInferred(parameters = 0)
class EditRoutePreferencesViewModel(
    private val args: EditRoutePrefrencesArgs,
    private val getRoutePreferences: RouteOrPreferencesSource,
    dispatchers: DispatcherProvider,
    errorBuilder: ErrorFactory,
    tracker: Navigator,
): BaseViewModel<EditRoutePreferencesState, PreferenceEvent, EditRoutePreferencesAction>(dispatchers, errorBuilder, tracker) {
    private val state: EditRoutePreferencesState =
        EditRoutePreferencesState()

    /**
     * Raw options from the last successful load, travel preferences first, then route preferences.
     * The state holds only the presentation form, so Dismiss needs this list to recover each
     * option's filters.
     */
    private var preferenceOptions = listOf<RoutePreference>()

    override fun initialState() = state

    fun load() {
        viewModelScope.launch {
            setState { copy(isLoading = true) }
            @Suppress("UNCHECKED_CAST")
            val result = getRoutePreferences.fetchRouteOrPreferences(args.routeId) as Either<RoutePreferences>
            when (result) {
                is Right -> {
                    val value = result.value
                    preferenceOptions = value.travelPreferences
                        .plus(value.routePreferences)
                    setState {
                        // Builds a fresh state instead of calling copy, so any other fields of
                        // EditRoutePreferencesState return to their defaults.
                        EditRoutePreferencesState(
                            isLoading = false,
                            preferences = value.toRoutePreferencesPresentation()
                        )
                    }
                }
                is Left -> {
                    val error = result.error
                    // On failure, preferenceOptions and the shown preferences keep their previous
                    // values; only the loading flag is cleared before the alert is sent.
                    setState { copy(isLoading = false) }
                    sendAlert(errorBuilder.alert(error))
                }
            }
        }
    }

    fun onEvent(event: PreferenceEvent) {
        when (event) {
            is PreferenceEvent.PreferenceSelected -> {
                val preference = event.preference
                setState {
                    val preferences =
                        this.preferences.preferences.togglePreference(preference)
                    copy(preferences = RoutePreferencesPresentation(preferences))
                }
            }
            is PreferenceEvent.Dismiss -> {
                val selectedIds = (currentState() as EditRoutePreferencesState)
                    .preferences.preferences.selectedPreferenceIds()
                // Matching is by id. For example, selected ids {a, c} against options a, b, c
                // keeps a and c, and a selected id with no matching option is dropped.
                val selectedPreferences = preferenceOptions.filter {
                    selectedIds.contains(it.id)
                }
                // Filters of all selected options are joined in option order, and duplicates
                // across options are kept.
                val filters = selectedPreferences.map { it.filters }.flatten()
                sendAction(EditRoutePreferencesAction.ResultReady(filters))
            }
        }
    }
}

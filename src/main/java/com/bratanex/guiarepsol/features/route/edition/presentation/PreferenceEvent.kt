/*
 * Defines the two inputs that EditRoutePreferencesViewModel.onEvent handles: toggling one
 * preference, and dismissing, which sends the selected preferences' filters.
 */
package com.bratanex.guiarepsol.features.route.edition.presentation

import androidx.compose.runtime.internal.StabilityInferred
import route.model.RoutePreferences.SelectablePreference

sealed interface PreferenceEvent {
    @StabilityInferred(parameters = 0)
    class PreferenceSelected(val preference: SelectablePreference): PreferenceEvent
    @StabilityInferred(parameters = 0)
    object Dismiss: PreferenceEvent
}

/*
 * Events the preferences screen sends to its view model: toggling one selectable preference, or
 * confirming the selection.
 */
package com.bratanex.guiarepsol.features.route.creation.preferences.presentation

import route.model.RoutePreferences as PreferenceItem

sealed interface PreferenceEvent {
    class PreferenceSelectedEvent(val preference: PreferenceItem.SelectablePreference) : PreferenceEvent
    object ConfirmEvent : PreferenceEvent
}

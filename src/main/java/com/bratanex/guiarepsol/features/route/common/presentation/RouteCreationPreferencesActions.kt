package com.bratanex.guiarepsol.features.route.common.presentation

import route.model.RoutePreferences

/**
 * What the route preferences screen reports: a preference tapped, and the button under the list.
 */
interface RouteCreationPreferencesActions {
    fun onPreferenceSelected(preference: RoutePreferences.SelectablePreference)

    fun onContinue()
}

package preferences

import app.presentation.UiState

/** The preferences screen: loading, and the settings once the profile is loaded. */
data class PreferencesState(
    val loading: Boolean = false,
    val preferenceSettings: PreferenceSettings? = null
) : UiState

/*
 * Screen state pairing a loading flag with route preferences; by default it is not loading and the
 * preference list is empty.
 */
package editroute

import app.presentation.UiState
import preferences.PreferencesOwner
import route.model.RoutePreferencesPresentation

data class EditRoutePreferencesState(
    val isLoading: Boolean = false,
    override val preferences: RoutePreferencesPresentation = RoutePreferencesPresentation(emptyList())
) : UiState, PreferencesOwner

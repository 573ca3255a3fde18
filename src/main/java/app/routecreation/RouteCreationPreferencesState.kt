/*
 * UI state for route creation preferences that also serves as a RoutePreferencesHolder.
 */
package app.routecreation

import route.model.RoutePreferencesPresentation
import app.presentation.UiState
import preferences.PreferencesOwner as RoutePreferencesHolder

/**
 * Defaults to not loading, with preferences built from an empty list.
 */
data class RouteCreationPreferencesState(
    val isLoading: Boolean = false,
    override val preferences: RoutePreferencesPresentation = RoutePreferencesPresentation(emptyList())
) : UiState, RoutePreferencesHolder

package route.home

import app.presentation.UiState
import route.model.RouteCompactPresentation

/**
 * The routes tab: its banner, the last routes and whether the origin can start from the user's
 * location.
 */
data class RouteHomeState(
    val isLoading: Boolean = false,
    val hasLocationPermission: Boolean = false,
    val imageUrl: String? = null,
    val colorHex: String? = null,
    val lastRoutes: List<RouteCompactPresentation> = emptyList(),
) : UiState

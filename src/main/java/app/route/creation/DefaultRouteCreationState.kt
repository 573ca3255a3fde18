package app.route.creation

import app.presentation.UiState

/**
 * The route creation container draws nothing of its own, so its state never changes.
 */
object DefaultRouteCreationState : UiState

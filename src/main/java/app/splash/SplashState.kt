package app.splash

import app.presentation.UiState

/** The splash screen has no state of its own to show. */
object SplashState : UiState

package startup

import app.presentation.UiState

/** The state of a screen that holds nothing but its actions. */
class StartupState : UiState

package startup

import app.presentation.UiEffect

/** Actions of a screen driven by [StartupViewModel]. */
sealed interface StartupAction : UiEffect {
    object GoToLogin : StartupAction
}

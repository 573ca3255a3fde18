package welcome

/** The taps on the welcome screen. */
sealed interface WelcomeViewAction {
    object RegisterClick : WelcomeViewAction
    object LoginClick : WelcomeViewAction
    object CloseClick : WelcomeViewAction
}

package app.presentation

/** The state a screen's view model holds and its view draws. */
interface UiState

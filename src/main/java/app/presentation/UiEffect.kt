package app.presentation

/** A one-time action a view model sends to its view. */
interface UiEffect

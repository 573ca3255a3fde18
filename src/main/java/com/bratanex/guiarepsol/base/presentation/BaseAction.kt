package com.bratanex.guiarepsol.base.presentation

import app.presentation.UiEffect

/** A one-time action a screen's view model sends to its view; the two nested ones ask for location access. */
interface BaseAction : UiEffect {
    class RequestLocationPermission(val permission: (Boolean) -> Unit) : BaseAction
    class OpenAppSettings(val settings: () -> Unit) : BaseAction
}

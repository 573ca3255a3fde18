package com.bratanex.guiarepsol.features.main.presentation

import app.presentation.UiEffect

/** What the main screen's view model asks its activity to do. */
sealed interface MainAction : UiEffect {
    object OpenStore : MainAction
    class ShowUpdateDialog(val positiveButtonOnClick: () -> Unit) : MainAction
    object NotificationPermissionDenied : MainAction
    object NotificationPermissionRequest : MainAction
}

package com.bratanex.guiarepsol.features.profile.unsubscribe.main.presentation

import app.presentation.UiEffect

/** Where the unsubscribe screen goes next. */
sealed interface UnsubscribeEvent : UiEffect {
    data object GoToConfirmation : UnsubscribeEvent
}

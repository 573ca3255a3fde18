package com.bratanex.guiarepsol.features.inbox.detail.presentation

import app.presentation.UiEffect

/** One-time actions of the inbox detail screen. */
sealed interface InboxDetailAction : UiEffect {
    data class OpenUrl(val url: String) : InboxDetailAction
}

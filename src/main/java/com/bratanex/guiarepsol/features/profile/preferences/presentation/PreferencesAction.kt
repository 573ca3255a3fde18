package com.bratanex.guiarepsol.features.profile.preferences.presentation

import app.presentation.UiEffect

/** What the preferences screen does next. */
sealed interface PreferencesAction : UiEffect {
    data class OpenUrl(val url: String) : PreferencesAction
}

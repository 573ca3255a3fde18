package com.bratanex.guiarepsol.features.profile.preferences.presentation

/** What the user does on the preferences screen. */
sealed interface PreferencesEvent {
    data class NewsletterChanged(val enabled: Boolean) : PreferencesEvent
    data class PushNotificationsChanged(val enabled: Boolean) : PreferencesEvent
    data object LegalConditionsClicked : PreferencesEvent
}

package com.bratanex.guiarepsol.features.profile.main.presentation

/** The profile screen's clicks; HelpClick is the logout button. */
sealed interface ProfileAction {
    data object PersonalDataClick : ProfileAction
    data object PreferencesClick : ProfileAction
    data object HelpClick : ProfileAction
}

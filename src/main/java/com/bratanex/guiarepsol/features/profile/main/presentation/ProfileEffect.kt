/*
 * The profile screen's navigation effects, each a data object because none carries any data.
 */
package com.bratanex.guiarepsol.features.profile.main.presentation

import app.presentation.UiEffect

/** Where the profile screen goes next. */
sealed interface ProfileEffect : UiEffect {
    data object OpenMainActivity : ProfileEffect
    data object NavigateToPersonalData : ProfileEffect
    data object NavigateToPreferences : ProfileEffect
}

package com.bratanex.guiarepsol.features.profile.personaldata.presentation

import app.presentation.UiEffect

/** Where the personal-data screen goes next. */
sealed interface PersonalDataEffect : UiEffect {
    data object NavigateToPassRecovery : PersonalDataEffect
    data object NavigateToUnsubscribe : PersonalDataEffect
}

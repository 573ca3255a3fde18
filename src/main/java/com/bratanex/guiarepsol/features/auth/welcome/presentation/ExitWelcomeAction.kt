package com.bratanex.guiarepsol.features.auth.welcome.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Sealed interface to identify the action what close the [WelcomeScreen]
 * */
sealed interface ExitWelcomeAction: Parcelable {

    /**
     * Parcelable so the chosen action can travel inside WelcomeArgs.
     */
    @Parcelize
    object GoBack: ExitWelcomeAction

    @Parcelize
    object NavigateMain: ExitWelcomeAction
}

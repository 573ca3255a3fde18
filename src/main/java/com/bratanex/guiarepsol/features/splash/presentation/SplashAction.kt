/*
 * Defines the one-off effects the splash screen sends to its host: proceed, require login, open a
 * deep link, or force an update.
 */
package com.bratanex.guiarepsol.features.splash.presentation

import app.deeplink.DeepLinkTarget
import app.presentation.UiEffect

sealed interface SplashAction : UiEffect {
    object Proceed : SplashAction
    object RequireLogin : SplashAction
    class OpenDeepLink(
        val deepLink: DeepLinkTarget,
        val onComplete: () -> Unit
    ) : SplashAction
    object ForceUpdate : SplashAction
}

/*
 * Bundles the welcome flow's exit action and page list into one parcelable argument.
 */
package com.bratanex.guiarepsol.features.auth.welcome.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class WelcomeArgs(
    val exitWelcomeAction: ExitWelcomeAction,
    val pages: List<WelcomeScreenPage>
): Parcelable

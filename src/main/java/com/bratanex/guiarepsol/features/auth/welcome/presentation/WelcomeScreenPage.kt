/*
 * One welcome page: string and drawable resource ids plus a hex color string, parcelable so
 * WelcomeArgs can carry it.
 */
package com.bratanex.guiarepsol.features.auth.welcome.presentation

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class WelcomeScreenPage(
    @StringRes val tilte: Int,
    @StringRes val subtitle: Int,
    @DrawableRes val imageResource: Int,
    val colorHex: String,
): Parcelable

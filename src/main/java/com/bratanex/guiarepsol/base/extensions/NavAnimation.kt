/*
 * Exposes the fade and horizontal slide objects as plain function values for navigateTo.
 */
package com.bratanex.guiarepsol.base.extensions

import androidx.navigation.AnimBuilder

object NavAnimation {
    val fadeAnimation: (AnimBuilder) -> Unit = FadeAnimation
    val slideHorizontalAnimation: (AnimBuilder) -> Unit = SlideHorizontalAnimation
}

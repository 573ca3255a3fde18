/*
 * Navigates with action-only directions and applies any AnimBuilder setter through navOptions;
 * navigateToWithFade fixes the fade setter.
 */
package com.bratanex.guiarepsol.base.extensions

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.AnimBuilder
import androidx.navigation.NavController
import androidx.navigation.navOptions

fun NavController.navigateTo(
    directions: ActionOnlyNavDirections,
    animations: (AnimBuilder) -> Unit
) {
    // Only the animations are set in navOptions, so no pop-up or launch options apply.
    navigate(directions, navOptions {
        anim(animations)
    })
}

fun NavController.navigateToWithFade(directions: ActionOnlyNavDirections) {
    navigateTo(directions, NavAnimation.fadeAnimation)
}

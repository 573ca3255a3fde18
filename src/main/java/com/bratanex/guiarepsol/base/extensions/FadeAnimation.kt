/*
 * Supplies navigation animations: destinations fade in when entering or pop-entering, and fade out
 * when exiting or pop-exiting.
 */
package com.bratanex.guiarepsol.base.extensions

import androidx.navigation.AnimBuilder
import com.bratanex.guiarepsol.R

object FadeAnimation : (AnimBuilder) -> Unit {
    override fun invoke(builder: AnimBuilder) {
        builder.apply {
            enter = R.anim.fade_in
            exit = R.anim.fade_out
            popEnter = R.anim.fade_in
            popExit = R.anim.fade_out
        }
    }

}

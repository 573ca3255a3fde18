/*
 * Supplies a horizontal slide: forward navigation enters from the right and exits to the left, and
 * back navigation reverses both, entering from the left and exiting to the right.
 */
package com.bratanex.guiarepsol.base.extensions

import androidx.navigation.AnimBuilder
import com.bratanex.guiarepsol.R

object SlideHorizontalAnimation : (AnimBuilder) -> Unit {
    override fun invoke(builder: AnimBuilder) {
        builder.apply {
            enter = R.anim.slide_in_right
            exit = R.anim.slide_out_left
            popEnter = R.anim.slide_in_left
            popExit = R.anim.slide_out_right
        }
    }

}

/*
 * A FrameLayout holding a Compose view, so composable content can sit in view-based layouts. Each
 * setContent call wraps the content in RdsTheme.
 */
package com.bratanex.guiarepsol.ui.compose

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.Composable

open class ComposeView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    val composeView = androidx.compose.ui.platform.ComposeView(context)
    init {
        addView(composeView)
    }

    fun setContent(content: @Composable () -> Unit) {
        composeView.setContent {
            RdsTheme(content)
        }
    }
}

/*
 * Wraps the composable toolbar in a view; each new currentStep redraws it.
 */
package com.bratanex.guiarepsol.features.route.creation.container.ui

import android.content.Context
import android.util.AttributeSet
import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationStep
import com.bratanex.guiarepsol.ui.compose.ComposeView
import app.observe.ChangeListenerDelegate

class RouteCreationToolbarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ComposeView(
    context, attrs
) {
    var onNavigationIconClick = {}

    /**
     * Typed Any? but cast on change, so assigning a non-step value throws ClassCastException.
     */
    var currentStep: Any? by ChangeListenerDelegate(RouteCreationStep.Journey) { step ->
        setContent { RouteCreationToolbar(step as RouteCreationStep) { onNavigationIconClick() } }
    }
}

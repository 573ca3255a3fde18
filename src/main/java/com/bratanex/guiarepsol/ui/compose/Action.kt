/*
 * Sealed model of a clickable action, text or icon, whose callback receives an Action and whose
 * isEnabled simply returns the variant's enabled flag.
 */
package com.bratanex.guiarepsol.ui.compose

sealed class Action {
    abstract val isEnabled: Boolean
    abstract val onClick: (Action) -> Unit

    data class TextAction(
        val text: String,
        override val onClick: (Action) -> Unit,
        val enabled: Boolean,
    ) : Action() {
        override val isEnabled: Boolean
            get() = enabled
    }

    data class IconAction(
        val iconRes: Int,
        override val onClick: (Action) -> Unit,
        val enabled: Boolean = true,
        val applyTint: Boolean = true
    ) : Action() {
        override val isEnabled: Boolean
            get() = enabled
    }
}

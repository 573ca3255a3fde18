/*
 * Renders a radio button by delegating to RdsCheckable with a circular shape. The icon is an 8 dp
 * filled dot, drawn in whatever LocalContentColor RdsCheckable provides. Checked state is not
 * stored here, so the caller must pass the new value back in as checked after onCheckedChange.
 */
package com.bratanex.guiarepsol.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * @param enabled True for enabled radio button, False for disabled radio button.
 * @param onCheckedChange Callback function to return checked State. `checked = !checked`
 */
@Composable
fun RdsRadioButton(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    layoutDirection: LayoutDirection = LayoutDirection.Ltr,
    content: @Composable (() -> Unit)? = null
) {
    // The default interactionSource is remembered, so it survives recomposition when the caller
    // supplies none. layoutDirection defaults to Ltr rather than the ambient direction. A null
    // content is passed on as text unchanged.
    RdsCheckable(
        checked = checked,
        onCheckedChange = onCheckedChange,
        icon = {
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .background(LocalContentColor.current, CircleShape)
            )
        },
        shape = CircleShape,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        layoutDirection = layoutDirection,
        text = content
    )
}

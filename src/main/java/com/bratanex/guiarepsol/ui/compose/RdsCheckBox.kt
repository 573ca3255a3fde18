/*
 * Builds a checkbox by handing all work to RdsCheckable and supplying only the look: a filled
 * check icon and smallShape. Checked state, the change callback and the optional label all come
 * from the caller and pass through unchanged.
 */
package com.bratanex.guiarepsol.ui.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection

/**
 * Only vertical and content are renamed, to verticalAlignment and text. content defaults to null
 * and is forwarded as is. layoutDirection defaults to Ltr instead of the ambient direction. The
 * default interactionSource is remembered, so it persists across recompositions at the same call
 * site.
 */
@Composable
fun RdsCheckBox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    vertical: Alignment.Vertical = Alignment.CenterVertically,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    layoutDirection: LayoutDirection = LayoutDirection.Ltr,
    content: (@Composable () -> Unit)? = null
) =
    RdsCheckable(
        checked = checked,
        onCheckedChange = onCheckedChange,
        // Mark drawn inside the box when it is checked
        icon = {
            Icon(imageVector = Icons.Filled.Check, contentDescription = null)
        },
        shape = smallShape,
        modifier = modifier,
        enabled = enabled,
        verticalAlignment = vertical,
        interactionSource = interactionSource,
        layoutDirection = layoutDirection,
        text = content
    )

/*
 * Turns a Painter into a clickable icon. The material IconButton handles the click, enabled state
 * and interaction source, while RdsIcon draws the picture in the resolved tint.
 */
package com.bratanex.guiarepsol.ui.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/**
 * The tint defaults to LocalIconColor and is then provided as LocalIconColor, so composables
 * inside the button read the same colour.
 */
@Composable
fun RdsIconButton(
    onClick: () -> Unit,
    painter: Painter,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    tint: Color = LocalIconColor.current,
    contentDescription: String? = null
) =
    CompositionLocalProvider(LocalIconColor provides tint) {
        // IconButton gets no colour argument. Colour reaches the icon only through the provided
        // LocalIconColor and the explicit tint below.
        IconButton(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            interactionSource = interactionSource
        ) {
            // tint is also passed directly, so the icon's colour does not depend on RdsIcon
            // reading LocalIconColor.
            RdsIcon(
                painter = painter,
                contentDescription = contentDescription,
                tint = tint
            )
        }
    }

/*
 * Draws a checkbox-style control: a fixed-size bordered, shaped toggle box whose icon fades and
 * scales in when checked, optionally paired with a text slot. The surrounding row is toggleable
 * too, so tapping the text also flips the value through the same onCheckedChange callback. Both
 * the row and the button use one interaction source. The layoutDirection parameter, not the
 * ambient direction, decides the order of the box and the text and which side of the text gets the
 * gap.
 */
package com.bratanex.guiarepsol.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.IconToggleButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.navigation2.RdsColors
import app.navigation2.SpacingTokens

/**
 * The icon is kept between 12 and 20 dp inside a 24 dp button, so a 20 dp icon leaves 2 dp on each
 * side when centred.
 */
val CheckableMinSize = 12.dp
val CheckableMaxSize = 20.dp
val CheckableSize = 24.dp

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun RdsCheckable(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    icon: @Composable () -> Unit,
    shape: Shape,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    layoutDirection: LayoutDirection = LayoutDirection.Ltr,
    text: (@Composable () -> Unit)? = null
) {
    // Turns off Material's minimum touch-target padding so the button measures exactly
    // CheckableSize instead of being enlarged around it.
    CompositionLocalProvider(LocalMinimumTouchTargetEnforcement provides false) {
        // The border and fill colours switch only on enabled, so the empty box stays visible while
        // unchecked.
        val checkContent: @Composable RowScope.() -> Unit = {
            IconToggleButton(
                checked = checked,
                onCheckedChange = onCheckedChange,
                modifier = Modifier
                    .size(CheckableSize)
                    .border(
                        width = 1.dp,
                        color = (
                                if (enabled) RdsColors.BorderEnabled
                                else RdsColors.BorderDisabled
                                ),
                        shape = shape
                    )
                    .background(
                        color = (
                                if (enabled) RdsColors.BackgroundEnabled
                                else RdsColors.BackgroundDisabled
                                ),
                        shape = shape
                    ),
                enabled = enabled,
                interactionSource = interactionSource
            ) {
                // When checked becomes false the icon fades and shrinks toward the centre before
                // it leaves the composition, rather than disappearing at once.
                AnimatedVisibility(
                    visible = checked,
                    enter = fadeIn() + expandIn(expandFrom = Alignment.Center),
                    exit = fadeOut() + shrinkOut(shrinkTowards = Alignment.Center)
                ) {
                    // Supplies the tint for icons that read LocalContentColor, dimmed when
                    // disabled.
                    CompositionLocalProvider(
                        LocalContentColor provides (
                                if (enabled) RdsColors.CheckIconEnabled
                                else RdsColors.CheckIconDisabled)
                    ) {
                        Box(
                            modifier = Modifier
                                .heightIn(CheckableMinSize, max = CheckableMaxSize)
                                .widthIn(CheckableMinSize, max = CheckableMaxSize)
                        ) {
                            icon()
                        }
                    }
                }
            }
        }
        // Emits nothing when text is null, so the row then holds only the box.
        val textContent: @Composable RowScope.() -> Unit = {
            if (text != null) {
                val space8 = SpacingTokens.space8
                // weight(1f) gives the text all the width the box does not use. In right-to-left
                // order this pushes the box to the far end.
                Box(
                    Modifier
                        .weight(1f)
                        .padding(
                            start = if (layoutDirection == LayoutDirection.Ltr) space8 else 0.dp,
                            end = if (layoutDirection == LayoutDirection.Rtl) space8 else 0.dp
                        )
                ) {
                    text()
                }
            }
        }

        // The row toggles with no indication and no role, and it shares interactionSource with the
        // button. Presses anywhere on the row are therefore reported through the button's
        // interaction source.
        Row(
            modifier = modifier.toggleable(
                value = checked,
                onValueChange = onCheckedChange,
                enabled = enabled,
                role = null,
                interactionSource = interactionSource,
                indication = null
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = verticalAlignment
        ) {
            // Arrangement.Start plus this explicit ordering places the box before the text for Ltr
            // and after it for Rtl.
            when (layoutDirection) {
                LayoutDirection.Ltr -> {
                    checkContent()
                    textContent()
                }
                LayoutDirection.Rtl -> {
                    textContent()
                    checkContent()
                }
            }
        }
    }
}

/*
 * Renders one filter option as a fixed-width column with a circular icon badge above a centered
 * caption, and colors its border, fill and caption by whether the filter is selected. Tapping
 * either the column or the circle calls onChecked with the same filter. Both clickables share one
 * interaction source, so presses on the column feed the same source the circle's ripple listens
 * to. The file-level constants fix the item sizes and the active and inactive colors picked per
 * state.
 */
package com.bratanex.guiarepsol.features.filters.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.glide.GlideImage
import app.navigation2.RdsColors
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens
import app.filters.presentation.SubFilterPresentation
import com.bratanex.guiarepsol.R

private val ItemWidth = 100.dp
private val CircleSize = 72.dp
private val IconSize = 40.dp

private val InactiveTextColor = RdsColors.inactiveText
private val ActiveTextColor = RdsColors.activeText

private val InactiveBorderColor = RdsColors.inactiveBorder
private val ActiveBorderColor = RdsColors.activeBorder

private val InactiveBackgroundColor = Color.Unspecified
private val ActiveBackgroundColor = RdsColors.activeBackground

@Suppress("DEPRECATION_ERROR")
@Composable
fun GridFilter(
    filter: SubFilterPresentation,
    onChecked: (SubFilterPresentation) -> Unit,
    modifier: Modifier = Modifier
) {
    val interactionSource = remember { MutableInteractionSource() }
    // Column taps show no indication of their own and are switched off through enabled =
    // filter.isEnabled.
    Column(
        modifier =
        modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = filter.isEnabled,
            ) { onChecked(filter) }
            .width(ItemWidth)
            .withEnabledAlpha(filter.isEnabled),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The one selection flag chooses all three colors, so border, fill and caption always
        // switch state together.
        val isFilterSelected = filter.isSelected
        val borderColor = if (isFilterSelected) ActiveBorderColor else InactiveBorderColor
        val backgroundColor =
            if (isFilterSelected) ActiveBackgroundColor else InactiveBackgroundColor
        val textColor = if (isFilterSelected) ActiveTextColor else InactiveTextColor
        Box(
            modifier = Modifier
                .size(CircleSize)
                .clip(CircleShape)
                .clickable(
                    interactionSource = interactionSource,
                    indication = rememberRipple()
                ) {
                    // The circle's clickable has no enabled flag, so this check alone keeps
                    // disabled filters from calling onChecked; the ripple still plays on such
                    // taps.
                    if (filter.isEnabled) onChecked(filter)
                }
                .border(width = 1.dp, color = borderColor, shape = CircleShape)
                .background(color = backgroundColor),
            contentAlignment = Alignment.Center
        ) {
            val iconModifier = Modifier.size(IconSize)
            // The filter stays null unless the icon and its iconTint are both present, so an icon
            // without a tint is drawn in its own colors.
            val colorFilter = filter.icon?.let { icon ->
                icon.iconTint?.let { iconTint ->
                    ColorFilter.tint(with(RdsColors) { Color.parseColor(iconTint) })
                }
            }
            // imageModel is null when the filter has no icon; previewPlaceholder supplies the
            // image shown in Compose previews.
            GlideImage(
                imageModel = filter.icon?.url,
                modifier = iconModifier,
                contentScale = ContentScale.Fit,
                colorFilter = colorFilter,
                previewPlaceholder = R.drawable.img_placeholder
            )
        }
        // The spacer keeps the caption a fixed gap below the circle, and the caption's text is
        // centered within the 100.dp item width.
        Spacer(modifier = Modifier.height(SpacingTokens.space8))
        Text(
            text = filter.title,
            color = textColor,
            textAlign = TextAlign.Center,
            style = RdsTypography.typographyCaption()
        )
    }
}

/*
 * Draws one sub-filter as a bordered, rounded text chip and reports taps through onChecked with
 * the same SubFilterPresentation it was given. isSelected switches the text, border and background
 * between the active and inactive colour sets. isEnabled goes through withEnabledAlpha and also
 * turns the click off. The chip holds no state, so a changed selection only shows once the caller
 * passes a new filter.
 */
package com.bratanex.guiarepsol.features.filters.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.filters.presentation.SubFilterPresentation
import app.navigation2.RdsColors
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens
import com.bratanex.guiarepsol.ui.compose.mediumShape

/**
 * A sub-filter as a chip with its title: filled and outlined in the active colours while selected,
 * dimmed and not clickable while disabled.
 */
@Composable
fun ChipFilter(
    filter: SubFilterPresentation,
    onChecked: (SubFilterPresentation) -> Unit,
    modifier: Modifier = Modifier,
) {
    val isSelected = filter.isSelected
    // Modifier order matters here. clip comes before border and background, so both stay inside
    // mediumShape. clickable comes before padding, so the whole padded chip takes taps. An
    // unselected chip gets an Unspecified background, so only its border shows.
    Text(
        text = filter.title,
        color = if (isSelected) RdsColors.activeText else RdsColors.inactiveText,
        style = RdsTypography.typographyBody2(),
        modifier = modifier
            .withEnabledAlpha(filter.isEnabled)
            .clip(mediumShape)
            .border(1.dp, if (isSelected) RdsColors.activeBorder else RdsColors.inactiveBorder, mediumShape)
            .background(if (isSelected) RdsColors.activeBackground else Color.Unspecified)
            .clickable(enabled = filter.isEnabled) { onChecked(filter) }
            .padding(horizontal = SpacingTokens.space16, vertical = SpacingTokens.space8),
    )
}

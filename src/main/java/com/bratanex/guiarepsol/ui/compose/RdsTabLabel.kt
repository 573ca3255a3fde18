/*
 * Shows a tab's name on one line in the small button text style, using the enabled or disabled tab
 * text colour according to the tab's isEnabled() result.
 */
package com.bratanex.guiarepsol.ui.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.navigation2.NamedOption
import app.navigation2.RdsColors
import app.navigation2.RdsTypography

@Composable
fun RdsTabLabel(tab : NamedOption) {
    Text(
        text = tab.name,
        color = if (tab.isEnabled()) RdsColors.tabTextEnabled else RdsColors.tabTextDisabled,
        maxLines = 1,
        style = RdsTypography.typographyButtonSmall()
    )
}

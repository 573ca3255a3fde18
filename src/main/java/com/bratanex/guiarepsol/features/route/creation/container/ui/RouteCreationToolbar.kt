/*
 * Draws the creation toolbar: a title with a navigation icon and a right-aligned "current/total"
 * step counter. Only steps with showAsNumber are counted, in enum declaration order.
 */
package com.bratanex.guiarepsol.features.route.creation.container.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationStep
import com.bratanex.guiarepsol.ui.compose.RdsToolbar
import app.navigation2.RdsColors
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens
import app.navigation2.ToolbarNavigationIcon

@Composable
fun RouteCreationToolbar(step: RouteCreationStep, onNavigationIconClick: () -> Unit) {
    val steps = RouteCreationStep.values().filter { it.showAsNumber }
    // indexOf gives -1 for an unnumbered step, so the counter shows 0. For example, with two
    // numbered steps, the second one reads "2/2".
    val currentNumber = steps.indexOf(step) + 1
    Row(
        modifier = Modifier.background(RdsColors.background),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RdsToolbar(
            title = stringResource(id = R.string.route_creation_navigation),
            modifier = Modifier.weight(1f),
            navigationIcon = ToolbarNavigationIcon(onNavigationIconClick)
        )
        Text(
            modifier = Modifier.padding(end = SpacingTokens.space16),
            text = "$currentNumber/${steps.size}",
            style = RdsTypography.typographyBody1()
        )
    }
}

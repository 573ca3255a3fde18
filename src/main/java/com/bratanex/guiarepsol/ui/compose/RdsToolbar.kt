package com.bratanex.guiarepsol.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.navigation2.RdsButtonColors
import app.navigation2.RdsColors
import app.navigation2.RdsToolbarColors
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens
import app.navigation2.ToolbarNavigationIcon

/**
 * Top-level app bar composable that bridges the RDS design system with Compose.
 *
 * A toolbar with an optional leading navigation icon, a title, and trailing
 * action buttons (icons or text).
 *
 * @param title Text displayed in the toolbar.
 * @param modifier Modifier applied to the [androidx.compose.material.TopAppBar].
 * @param navigationIcon When non-null, renders an [RdsIconButton] on the left.
 *   When null, a spacer takes its place.
 * @param actions Trailing actions — renders [Action.IconAction] as [RdsIconButton] and
 *   [Action.TextAction] as [RdsButton] text style. Defaults to an empty list.
 * @param colors Color configuration for the toolbar background, title, and action tints.
 *   Defaults to [RdsToolbarDefaults.primaryColors].
 */
@Composable
fun RdsToolbar(
    title: String?,
    modifier: Modifier = Modifier,
    navigationIcon: ToolbarNavigationIcon? = null,
    actions: List<Action> = emptyList(),
    colors: RdsToolbarColors = RdsToolbarDefaults.primaryColors()
) {
    // Zero horizontal padding, so the leading spacer or icon and the action row's end padding
    // alone set the insets; the bar's default padding would add to them.
    val contentPadding = PaddingValues(horizontal = 0.dp)

    // Zero elevation draws the bar with no shadow.
    TopAppBar(
        modifier = modifier,
        backgroundColor = colors.backgroundColor,
        elevation = 0.dp,
        contentPadding = contentPadding
    ) {
        // Without an icon the bar has no start inset of its own, so this spacer keeps the title
        // space16 from the edge.
        if (null == navigationIcon) {
            Spacer(modifier = Modifier.width(SpacingTokens.space16))
        } else {
            RdsIconButton(
                painter = painterResource(navigationIcon.iconRes),
                onClick = navigationIcon.onClick,
                tint = colors.actionsColor,
                modifier = Modifier
                    .padding(start = SpacingTokens.space4),
            )
        }

        // weight(1f) gives the title all width left after the icon and actions, so a long title
        // ellipsizes on one line instead of pushing the actions off.
        val titleModifier = Modifier
            .weight(1f)
            .padding(end = SpacingTokens.space16)
        // A null title renders as empty text, so the weighted slot still holds the actions at the
        // end.
        Text(
            text = title ?: "",
            color = colors.textColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = RdsTypography.typographyTitle1(),
            modifier = titleModifier,
        )
        // Filling the bar's height lets CenterVertically center the buttons within the whole bar.
        val actionsModifier = Modifier
            .fillMaxHeight()
            .padding(end = SpacingTokens.space8)
        Row(
            modifier = actionsModifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.End
        ) {
            // Actions are laid out in list order; an empty list leaves an empty row.
            for (action in actions) {
                // Each action passes itself to its own onClick, so one handler can serve several
                // actions.
                when (action) {
                    is Action.IconAction ->
                        RdsIconButton(
                            painter = painterResource(action.iconRes),
                            onClick = { action.onClick.invoke(action) },
                            tint = if (action.applyTint) colors.actionsColor else Color.Unspecified,
                            enabled = action.isEnabled
                        )

                    is Action.TextAction ->
                        RdsButton(
                            text = action.text,
                            onClick = { action.onClick.invoke(action) },
                            enabled = action.isEnabled,
                            size = ButtonSize.Small,
                            padding = PaddingValues(horizontal = SpacingTokens.space8),
                            colors = RdsButtonColors(
                                backgroundColor = RdsColors.textButtonContainer,
                                contentColor = colors.actionsColor,
                                disabledBackgroundColor = RdsColors.textButtonDisabledContainer,
                                disabledContentColor = RdsColors.textButtonDisabledText
                            )
                        )
                }
            }
        }
    }
}

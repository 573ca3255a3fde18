/*
 * Draws a Material button styled with the Rds design tokens. The chosen size sets both the minimum
 * height and the text style, and an optional icon can go before or after the label. The Rds colors
 * are mapped onto Material button colors. The content color for the current enabled state is also
 * published through LocalRdsContentColor, so content inside the button can read it. RdsButtonIcon
 * draws each icon at a fixed size.
 */
package com.bratanex.guiarepsol.ui.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import app.navigation2.RdsButtonColors
import app.navigation2.RdsButtonDimens
import app.navigation2.RdsColors
import app.navigation2.RdsButtonDefaults
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens

@Suppress("LongParameterList")
@Composable
fun RdsButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    // Primary button colors
    colors: RdsButtonColors = RdsButtonColors(
        backgroundColor = RdsColors.buttonPrimaryBackground,
        contentColor = RdsColors.buttonPrimaryContent,
        disabledBackgroundColor = RdsColors.buttonPrimaryDisabledBackground,
        disabledContentColor = RdsColors.buttonPrimaryDisabledContent
    ),
    padding: PaddingValues = PaddingValues(
        horizontal = SpacingTokens.space16,
        vertical = SpacingTokens.space8
    ),
    size: ButtonSize = ButtonSize.Normal,
    icon: ButtonIcon? = null,
    enabled: Boolean = true,
    shape: Shape = mediumShape
) {
    // Normal uses RdsButtonDimens.height and Small uses smallHeight; the chosen height is only a
    // minimum, applied below.
    val height = when (size) {
        ButtonSize.Normal -> RdsButtonDimens.height
        ButtonSize.Small -> RdsButtonDimens.smallHeight
    }

    val textStyle: TextStyle = when (size) {
        ButtonSize.Normal -> RdsTypography.typographyButton()
        ButtonSize.Small -> RdsTypography.typographyButtonSmall()
    }

    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = colors.backgroundColor,
        contentColor = colors.contentColor,
        disabledBackgroundColor = colors.disabledBackgroundColor,
        disabledContentColor = colors.disabledContentColor
    )

    // Delegating with by reads the State, so the button recomposes when it changes; with enabled
    // false this resolves to disabledContentColor.
    val contentColor by buttonColors.contentColor(enabled)

    CompositionLocalProvider(LocalRdsContentColor provides contentColor) {
        // defaultMinSize sets the 88.dp width and the height only where incoming constraints leave
        // the minimum unspecified.
        Button(
            onClick = onClick,
            modifier = modifier.defaultMinSize(minWidth = 88.dp, minHeight = height),
            enabled = enabled,
            elevation = RdsButtonDefaults.elevation(),
            shape = shape,
            colors = buttonColors,
            contentPadding = padding
        ) {
            // A null icon, or one of another kind, draws the label alone; the 10.dp spacer
            // separates icon and label.
            if (icon is ButtonIcon.LeadingIcon) {
                RdsButtonIcon(icon.painter)
                Spacer(modifier = Modifier.width(10.dp))
            }
            // Taking the color from LocalContentColor, which Button sets from buttonColors, makes
            // the label follow the enabled or disabled color instead of the style's own color.
            Text(
                text = text,
                style = textStyle.copy(color = LocalContentColor.current),
            )
            if (icon is ButtonIcon.TrailingIcon) {
                Spacer(modifier = Modifier.width(10.dp))
                RdsButtonIcon(icon.painter)
            }
        }
    }
}

@Composable
fun RdsButtonIcon(painter: Painter) {
    // A null contentDescription leaves the icon unannounced by accessibility services, so the
    // button's text carries its meaning.
    Icon(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.size(20.dp)
    )
}

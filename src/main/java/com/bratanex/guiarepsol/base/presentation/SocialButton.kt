/*
 * Builds two branded buttons that differ only in label resource, icon image and colors, and pass
 * all three to SocialButton. SocialButton lays out the icon, a gap and the label inside a Material
 * Button sized and padded with design-system tokens. The label's color is not passed directly: it
 * comes from the content color that Button derives from the given ButtonColors.
 */
package com.bratanex.guiarepsol.base.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.ui.compose.mediumShape
import app.navigation2.RdsButtonDefaults
import app.navigation2.RdsButtonDimens
import app.navigation2.RdsColors
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens

/**
 * Shared by both branded icons so they render at the same size; internal limits it to this module.
 */
internal val iconSize: Dp = 24.dp

@Composable
fun FacebookButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val facebookBackground = Color(0xFF3479EA)
    val buttonText = stringResource(R.string.social_button_facebook)
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = facebookBackground,
        contentColor = Color.White
    )
    // contentDescription is null, so accessibility services ignore the image and rely on the label
    // text.
    SocialButton(
        text = buttonText,
        icon = {
            Image(
                painter = painterResource(R.drawable.ic_facebook),
                contentDescription = null,
                modifier = Modifier.size(iconSize)
            )
        },
        colors = buttonColors,
        onClick = onClick,
        modifier = modifier
    )
}

@Composable
fun GoogleButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val buttonText = stringResource(R.string.social_button_google)
    // The white background takes dark text from RdsColors, unlike the white text on the Facebook
    // background.
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = Color.White,
        contentColor = RdsColors.textOnLight
    )
    SocialButton(
        text = buttonText,
        icon = {
            Image(
                painter = painterResource(R.drawable.ic_google),
                contentDescription = null,
                modifier = Modifier.size(iconSize)
            )
        },
        colors = buttonColors,
        onClick = onClick,
        modifier = modifier
    )
}

@Composable
fun SocialButton(
    text: String,
    icon: @Composable () -> Unit,
    colors: ButtonColors,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // defaultMinSize is chained after the caller's modifier, so the button keeps at least
    // RdsButtonDimens.height unless a later constraint forces it smaller.
    Button(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minHeight = RdsButtonDimens.height),
        elevation = RdsButtonDefaults.elevation(),
        shape = mediumShape,
        colors = colors,
        contentPadding = PaddingValues(
            horizontal = SpacingTokens.space16,
            vertical = SpacingTokens.space8
        )
    ) {
        icon()
        // The gap between icon and label reuses the space8 token from the vertical padding.
        Spacer(Modifier.width(SpacingTokens.space8))
        // Copying in LocalContentColor overrides the typography's own color, so the label shows
        // the contentColor from colors, for example white on the Facebook button.
        Text(
            text = text,
            style = RdsTypography.typographyButton().copy(color = LocalContentColor.current)
        )
    }
}

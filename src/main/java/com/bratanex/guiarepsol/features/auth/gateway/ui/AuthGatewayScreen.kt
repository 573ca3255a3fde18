/*
 * Renders the authentication gateway: a header image with a logo and a close button, a centered
 * title and description, and a bottom panel with create-account and login buttons. The device size
 * from `LocalDeviceSize` decides how much of the height the header takes and whether the buttons
 * are stacked or placed side by side. Each button and the close icon forward their clicks to the
 * matching `AuthGatewayActions` method, so the screen holds no state of its own beyond scroll
 * position.
 */
package com.bratanex.guiarepsol.features.auth.gateway.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.ui.compose.DeviceSize
import com.bratanex.guiarepsol.ui.compose.LocalDeviceSize
import com.bratanex.guiarepsol.ui.compose.RdsButton
import com.bratanex.guiarepsol.ui.compose.RdsIconButton
import com.bratanex.guiarepsol.ui.compose.fillMaxWidthForDevice as adaptiveWidth
import com.bratanex.guiarepsol.ui.compose.fillMaxWidthUntil as constrainedWidth
import app.navigation2.RdsButtonColors
import app.navigation2.RdsColors
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens
import actions.AuthGatewayActions

@Composable
fun AuthGatewayScreen(actions: AuthGatewayActions) {
    // Read once here and passed to the header weight and text width helpers, so both use the same
    // size class.
    val deviceSize = LocalDeviceSize.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
    ) {
        // The header weight and the body weight add up to 1, so they split the column's height
        // between them. For example, Compact gives 0.5 to each, and Expanded gives 0.62 to the
        // header and 0.38 to the body.
        Header(
            modifier = Modifier
                .weight(fractionForDeviceSize(deviceSize))
            ,
            onClose = actions::onClose
        )
        Column(
            modifier = Modifier.weight(1f - fractionForDeviceSize(deviceSize)),
            verticalArrangement = Arrangement.Top
        ) {
            Column(
                modifier = Modifier
                    .padding(SpacingTokens.space16)
                    .fillMaxWidth()
            ) {
                // `adaptiveWidth` sets the text width from the device size, and center alignment
                // keeps narrower text centered in the padded column.
                Text(
                    text = stringResource(id = R.string.auth_gateway_title),
                    modifier = Modifier
                        .adaptiveWidth(deviceSize)
                        .align(Alignment.CenterHorizontally)
                        .padding(top = SpacingTokens.space40),
                    textAlign = TextAlign.Center,
                    style = RdsTypography.secondary()
                )
                Text(
                    text = stringResource(id = R.string.auth_gateway_description),
                    modifier = Modifier
                        .adaptiveWidth(deviceSize)
                        .align(Alignment.CenterHorizontally)
                        .padding(top = SpacingTokens.space16),
                    textAlign = TextAlign.Center,
                    style = RdsTypography.typographyBody1(),
                )
            }
            // This takes all the body height the texts leave unused, which pushes `ButtonsSection`
            // to the bottom of the screen.
            Spacer(Modifier.weight(1f))
            ButtonsSection(actions)
        }
    }
}

// Share of the screen height taken by the header.
fun fractionForDeviceSize(deviceSize: DeviceSize): Float = when (deviceSize) {
    DeviceSize.Compact -> 0.5f
    // Medium gets the smallest header share, which leaves 0.55 of the height for the text and
    // buttons.
    DeviceSize.Medium -> 0.45f
    DeviceSize.Expanded -> 0.62f
}

@Composable
fun Header(
    modifier: Modifier,
    onClose: () -> Unit
) {
    // The children stack in this Box. The background image is drawn first, so the logo row paints
    // on top of it.
    BoxWithConstraints(
        modifier = modifier,

        ) {
        // `Crop` scales the image to cover the whole header while keeping its aspect ratio, and
        // cuts off whatever overflows. The null description marks it as decorative for
        // accessibility services.
        Image(
            painter = painterResource(id = R.drawable.img_auth_gateway_header),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Column(
            verticalArrangement = Arrangement.Top,
        ) {
            // `SpaceBetween` pins the logo to the start and the close button to the end. The
            // smaller end padding (8 against 16) lets the icon button's own touch area make up the
            // rest of the inset.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = SpacingTokens.space16)
                    .padding(start = SpacingTokens.space16, end = SpacingTokens.space8),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_welcome_logo),
                    contentDescription = null
                )
                RdsIconButton(
                    onClick = onClose,
                    painter = painterResource(R.drawable.ic_close),
                    tint = RdsColors.headerIconTint
                )
            }
        }
    }
}

@Composable
fun ButtonsSection(
    actions: AuthGatewayActions
    ) {

    // Caps each button's width in the side-by-side layouts, so buttons stay readable on wide
    // screens.
    val maxContentWidth = 440.dp
    // The shadow is applied before the background, so the elevation outlines the whole surface
    // panel, padding included.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(elevation = 8.dp)
            .background(RdsColors.surface)
            .padding(horizontal = SpacingTokens.space16, vertical = SpacingTokens.space16)
    ) {
        when (LocalDeviceSize.current) {
            // Compact stacks both buttons at full width, with create-account above login and a
            // 16dp gap between them.
            DeviceSize.Compact -> {
                Column(
                    verticalArrangement = Arrangement.spacedBy(SpacingTokens.space16),
                    horizontalAlignment = Alignment.Start
                ) {
                    ButtonCreateAccount(
                        modifier = Modifier.fillMaxWidth(),
                        onClick = actions::onCreateAccount
                    )
                    ButtonLogin(
                        modifier = Modifier.fillMaxWidth(),
                        onClick = actions::onLogin
                    )
                }
            }

            // Medium and Expanded split the row into two equal halves. Create-account is aligned
            // to the end of its half and login to the start of its half, so both hug the 16dp
            // center gap. When the halves are wider than 440dp, the extra space falls on the outer
            // edges.
            DeviceSize.Medium, DeviceSize.Expanded -> {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = SpacingTokens.space40),
                    horizontalArrangement = Arrangement.spacedBy(SpacingTokens.space16),
                    verticalAlignment = Alignment.Top
                ) {
                    Box(Modifier.weight(1f)) {
                        ButtonCreateAccount(
                            modifier = Modifier
                                .constrainedWidth(maxContentWidth)
                                .align(Alignment.TopEnd),
                            onClick = actions::onCreateAccount
                        )
                    }
                    Box(Modifier.weight(1f)) {
                        ButtonLogin(
                            modifier = Modifier
                                .constrainedWidth(maxContentWidth)
                                .align(Alignment.TopStart),
                            onClick = actions::onLogin
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun ButtonCreateAccount(
    modifier: Modifier,
    onClick: () -> Unit
) {
    RdsButton(
        text = stringResource(R.string.welcome_register_button),
        onClick = onClick,
        modifier = modifier
    )
}

@Composable
fun ButtonLogin(
    modifier: Modifier,
    onClick: () -> Unit
) {
    // Login uses the secondary color set for every state, while create-account keeps `RdsButton`'s
    // default colors. This is what tells the two actions apart visually.
    RdsButton(
        text = stringResource(R.string.welcome_login_button),
        onClick = onClick,
        modifier = modifier,
        colors = RdsButtonColors(
            backgroundColor = RdsColors.secondaryButtonBackground,
            contentColor = RdsColors.secondaryButtonContent,
            disabledBackgroundColor = RdsColors.secondaryButtonDisabledBackground,
            disabledContentColor = RdsColors.secondaryButtonDisabledContent
        )
    )
}

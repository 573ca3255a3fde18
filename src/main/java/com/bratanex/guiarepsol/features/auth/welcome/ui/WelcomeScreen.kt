/*
 * Builds a welcome screen: a full-size pager of illustrated pages, with a fixed panel of buttons
 * laid over its bottom edge. WelcomeScreen stacks WelcomeHorizontalPager and ButtonsSection in one
 * Box, passes state.pages to the pager and hands the three callbacks straight to the buttons. The
 * pager works out a color from the current page's hex value and uses it both as the pager
 * background and, through a LaunchedEffect, as the status bar color. Proportions depend on
 * LocalDeviceSize: the two fraction functions split column heights by weight, and ButtonsSection
 * sets button widths and picks a stacked or side-by-side layout.
 */
package com.bratanex.guiarepsol.features.auth.welcome.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.features.auth.welcome.presentation.WelcomeScreenPage
import com.bratanex.guiarepsol.ui.compose.DeviceSize
import com.bratanex.guiarepsol.ui.compose.LocalDeviceSize
import com.bratanex.guiarepsol.ui.compose.RdsButton
import com.bratanex.guiarepsol.ui.compose.fillMaxWidthForDevice as deviceLimitedWidth
import com.bratanex.guiarepsol.ui.compose.fillMaxWidthUntil as limitedWidth
import app.navigation2.RdsButtonColors
import app.navigation2.RdsColors
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens
import app.navigation2.RdsColors.fromHex
import welcome.WelcomeState

/**
 * Children of the Box are drawn in order, so the button panel is drawn over the lower part of the
 * pager rather than taking its own share of the height.
 */
@Composable
fun WelcomeScreen(
    state: WelcomeState,
    onCreateAccount: () -> Unit,
    onLogin: () -> Unit,
    onClose: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(RdsColors.background)
    ) {
        WelcomeHorizontalPager(
            modifier = Modifier
                .fillMaxSize(),
            list = state.pages,
        )

        ButtonsSection(
            modifier = Modifier
                .align(Alignment.BottomCenter),
            onCreateAccount = onCreateAccount,
            onLogin = onLogin,
            onClose = onClose
        )
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun WelcomeHorizontalPager(
    modifier: Modifier = Modifier,
    list: List<WelcomeScreenPage>

) {
    val systemUiController = rememberSystemUiController()
    val pageCount = list.size
    // A new pager state starts on page 0, so on the first composition list[0] is read below, and
    // list needs at least one page.
    val pagerState = rememberPagerState()
    // derivedStateOf recomputes only when pagerState.currentPage changes, so the color is parsed
    // once per page change rather than on every recomposition.
    val backgroundColorState: State<Color> = remember {
        derivedStateOf { Color.fromHex(list[pagerState.currentPage].colorHex) }
    }
    // Tint the status bar with the color of the page being shown
    LaunchedEffect(backgroundColorState.value) {
        systemUiController.setStatusBarColor(color = backgroundColorState.value)
    }
    val deviceSize = LocalDeviceSize.current
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

        // The pager takes pagerHeightFraction of the column's height and the indicator column
        // takes the rest, e.g. Compact gives 0.65 to the pager and 1 - 0.65 = 0.35 below it.
        HorizontalPager(
            count = pageCount,
            modifier = Modifier
                .fillMaxWidth()
                .weight(pagerHeightFraction(deviceSize))
                .background(color = backgroundColorState.value),
            state = pagerState
        ) { page ->
            WelcomePage(list[page])
        }

        Column(
            Modifier
                .weight(1 - pagerHeightFraction(deviceSize))
                .align(Alignment.CenterHorizontally)
        ) {
            // With a single page there is nothing to page through, so the dots are left out.
            if (pageCount > 1) {
                HorizontalPagerIndicator(
                    pagerState = pagerState,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = SpacingTokens.space24)
                )
            }
            Spacer(Modifier)
        }
    }
}

@Composable
fun WelcomePage(page: WelcomeScreenPage) {
    val deviceSize = LocalDeviceSize.current
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {


        // The image takes imageHeightFraction of the page's own height, and Crop scales it to fill
        // that slot while keeping its aspect ratio, cutting off what overflows. The null
        // description marks it as decorative for accessibility services.
        Image(
            painter = painterResource(page.imageResource),
            contentDescription = null,
            modifier = Modifier
                .weight(  imageHeightFraction(deviceSize) ),
            contentScale = ContentScale.Crop
        )

        // This block paints RdsColors.background over its share of the page, so the page color set
        // on the pager shows only behind the image. With Compact, the pager takes 0.65 of the
        // screen and the image 0.55 of that, about 36% of the screen height.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
                .weight( 1 -  imageHeightFraction(deviceSize))
                .background(color = RdsColors.background)
        ) {
                       // The width limit is applied first, so the top and side padding that follow
                       // sit inside that width rather than adding to it.
                       Text(
                text = stringResource(page.tilte),
                modifier = Modifier
                    .deviceLimitedWidth(deviceSize)
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 40.dp)
                        .padding(horizontal = SpacingTokens.space20),
                textAlign = TextAlign.Center,
                style = RdsTypography.typographySubHeadline()
            )
            Text(
                text = stringResource(page.subtitle),
                modifier = Modifier
                    .deviceLimitedWidth(deviceSize)
                    .align(Alignment.CenterHorizontally)
                    .padding(top = SpacingTokens.space16)
                        .padding(horizontal = SpacingTokens.space20)
                    .background(RdsColors.background),
                textAlign = TextAlign.Center,
                style = RdsTypography.typographyBody1()
            )
        }
    }
}


@Composable
fun ButtonsSection(
    modifier: Modifier,
    onCreateAccount: () -> Unit,
    onLogin: () -> Unit,
    onClose: () -> Unit,
) {
    val deviceSize = LocalDeviceSize.current
    // One width is used for all three buttons, so they line up in both layouts.
    val defaultWidth = when (deviceSize) {
        DeviceSize.Compact,DeviceSize.Medium -> 440.dp
        DeviceSize.Expanded -> 580.dp
    }
    // The caller's modifier comes first, so its bottom alignment applies to the whole panel. The
    // shadow comes before the background so it is drawn around the surface, and the padding comes
    // last, which insets the contents by 16 on each side.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .shadow(8.dp)
            .background(RdsColors.surface)
            .padding(horizontal = SpacingTokens.space16, vertical =  SpacingTokens.space16)
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
        ) {

            // Stacked buttons on narrow devices, side by side on expanded ones
            when (deviceSize) {
                // Compact and Medium stack the two buttons vertically, each centered and 16 apart.
                DeviceSize.Compact, DeviceSize.Medium -> {
                    Column(
                        Modifier
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(SpacingTokens.space16)
                    ) {
                        ButtonCreateAccount(
                            modifier = Modifier
                                .limitedWidth(defaultWidth)
                                .align(Alignment.CenterHorizontally),
                            onCreateAccount = onCreateAccount
                        )
                        ButtonLogin(
                            modifier = Modifier
                                .limitedWidth(defaultWidth)
                                .align(Alignment.CenterHorizontally),
                            onLogin = onLogin,
                        )
                    }
                }

                // The two boxes share the row equally. Create-account is aligned to the end of the
                // left half and login to the start of the right half, so the buttons meet at the
                // middle with the 16 gap between them.
                DeviceSize.Expanded -> {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth().padding(horizontal = SpacingTokens.space40),
                        horizontalArrangement = Arrangement.spacedBy(SpacingTokens.space16),
                    ) {
                        Box(Modifier.weight(1f)) {
                            ButtonCreateAccount(
                                modifier = Modifier
                                    .limitedWidth(defaultWidth)
                                    .align(Alignment.TopEnd),
                                onCreateAccount = onCreateAccount
                            )
                        }
                        Box(Modifier.weight(1f)) {
                            ButtonLogin(
                                modifier = Modifier
                                    .limitedWidth(defaultWidth)
                                    .align(Alignment.TopStart),
                                onLogin = onLogin,
                            )
                        }
                    }
                }
            }

            // The dismiss button sits below either layout and uses the text-button colors, so it
            // looks less prominent than the two main actions.
            RdsButton(
                modifier = Modifier
                    .limitedWidth(defaultWidth)
                    .align(Alignment.CenterHorizontally),
                text = stringResource(id = R.string.welcome_not_now_button),
                onClick = onClose,
                colors = RdsButtonColors(
                    contentColor = RdsColors.textButtonText,
                    disabledContentColor = RdsColors.textButtonDisabledText,
                    backgroundColor = RdsColors.textButtonBackground, disabledBackgroundColor = RdsColors.textButtonDisabledBackground
                )
            )
        }
    }
}


/**
 * This is the share of each pager page's height given to its image; the text gets the rest. Medium
 * and Expanded both give the image 0.70, while Compact gives it 0.55 and leaves more room for
 * text.
 */
fun imageHeightFraction(deviceSize: DeviceSize ) = when (deviceSize) {
    DeviceSize.Compact  -> 0.55f
    DeviceSize.Medium -> 0.70f
    DeviceSize.Expanded   -> 0.70f
}

/**
 * This is the share of the screen column given to the pager. Medium uses 0.60, less than Compact's
 * 0.65, so the indicator area is larger on medium devices.
 */
fun pagerHeightFraction(deviceSize: DeviceSize ) = when (deviceSize) {
    DeviceSize.Compact  -> 0.65f
    DeviceSize.Medium -> 0.60f
    DeviceSize.Expanded   -> 0.70f
}


/**
 * This button keeps RdsButton's default colors, which makes it the primary action.
 */
@Composable
fun ButtonCreateAccount(modifier: Modifier, onCreateAccount: () -> Unit) {
    RdsButton(
        modifier = modifier, text = stringResource(id = R.string.welcome_register_button),
        onClick = onCreateAccount
    )
}

@Composable
fun ButtonLogin(modifier: Modifier, onLogin: () -> Unit) {
    // Passing the secondary color set sets login apart from the primary create-account button
    // beside or above it.
    RdsButton(
        modifier = modifier,
        text = stringResource(R.string.welcome_login_button),
        onClick = onLogin,
        colors = RdsButtonColors(
            contentColor = RdsColors.secondaryButtonText,
            disabledContentColor = RdsColors.secondaryButtonDisabledText,
            backgroundColor = RdsColors.secondaryButtonBackground, disabledBackgroundColor = RdsColors.secondaryButtonDisabledBackground
        )
    )
}

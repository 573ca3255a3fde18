/*
 * Shows an unsubscribe form in Jetpack Compose: a Skeleton wraps a scrolling column with a title,
 * three information cards, a reasons section and a next button. The screen keeps no state of its
 * own. It reads every value from UnsubscribeState and passes each user change (checkbox toggles,
 * typed text, the button click) to UnsubscribeActions, so what is shown only changes when a new
 * state is supplied. UnsubscribeItem and UnsubscribeCheckItem use the same flat, clipped card
 * styling. UnsubscribeReasons emits its children straight into the caller's layout, so it depends
 * on being called inside a vertical container.
 */
package com.bratanex.guiarepsol.features.profile.unsubscribe.main.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.ui.compose.LocalDeviceSize as LocalAppLayout
import com.bratanex.guiarepsol.ui.compose.RdsButton
import com.bratanex.guiarepsol.ui.compose.RdsCheckBox
import com.bratanex.guiarepsol.ui.compose.RdsImageButton
import com.bratanex.guiarepsol.ui.compose.RdsTextField
import com.bratanex.guiarepsol.ui.compose.Skeleton
import com.bratanex.guiarepsol.ui.compose.fillMaxWidthForDevice as commonModifier
import com.bratanex.guiarepsol.ui.compose.mediumShape

import app.navigation2.RdsColors
import app.navigation2.RdsImageButtonColors
import app.navigation2.RdsTextFieldDefaults
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens

import actions.UnsubscribeActions

import unsubscribe.UnsubscribeState

/**
 * Passes state.isLoading to Skeleton together with the whole form as content. The same state and
 * actions objects are handed down to UnsubscribeReasons.
 */
@Composable
fun UnsubscribeScreen(
    state: UnsubscribeState,
    actions: UnsubscribeActions
) {
    Skeleton(
        isLoading = state.isLoading,
        modifier = Modifier
            .background(RdsColors.background)
            .padding(SpacingTokens.space16)
            .fillMaxSize(),
        content = {
            Box(modifier = Modifier
                .fillMaxSize()
                .background(RdsColors.background)
            ) {
                // One local value reused for the top and horizontal padding of both headings and
                // the top gap of the first card, so changing it shifts all of them together.
                val spacing = SpacingTokens.space16
                // verticalScroll comes last in the chain, after fillMaxHeight, so content taller
                // than the screen scrolls inside the padded, device-width column instead of being
                // cut off.
                Column(
                    modifier = Modifier
                        .padding(SpacingTokens.space16)
                        .commonModifier(LocalAppLayout.current)
                        .fillMaxHeight()
                        .align(Alignment.Center)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        modifier = Modifier
                            .padding(top = spacing)
                            .padding(horizontal = spacing),
                        text = stringResource(R.string.unsubscribe_title_text),
                        style = RdsTypography.typographyH3()
                    )
                    Text(
                        modifier = Modifier
                            .padding(top = spacing)
                            .padding(horizontal = spacing),
                        text = stringResource(R.string.unsubscribe_first_subtitle_text),
                        style = RdsTypography.typographyTitle1()
                    )
                    // Only the first card gets this extra top padding. It adds to the space8 that
                    // UnsubscribeItem applies itself, giving space16 plus space8 above the first
                    // card and space8 between the later cards.
                    UnsubscribeItem(
                        modifier = Modifier.padding(top = spacing),
                        iconRes = R.drawable.ic_favourites_unsubscribe,
                        title = stringResource(
                            R.string.unsubscribe_favorites_contra_item_title
                        ),
                        subtitle = stringResource(
                            R.string.unsubscribe_favorites_contra_item_subtitle
                        )
                    )
                    UnsubscribeItem(
                        iconRes = R.drawable.ic_promotions_unsubscribe,
                        title = stringResource(
                            R.string.unsubscribe_promotions_contra_item_title
                        ),
                        subtitle = stringResource(
                            R.string.unsubscribe_promotions_contra_item_subtitle
                        )
                    )
                    UnsubscribeItem(
                        iconRes = R.drawable.ic_new,
                        title = stringResource(
                            R.string.unsubscribe_news_contra_item_title
                        ),
                        subtitle = stringResource(
                            R.string.unsubscribe_news_contra_item_subtitle
                        )
                    )
                    // The reasons section adds its heading, two checkbox cards and the text field
                    // directly into this Column, so they follow its Top arrangement and scroll
                    // with it.
                    UnsubscribeReasons(
                        state,
                        actions
                    )
                    // The click only calls onNextClicked. Nothing here checks whether any reason
                    // was chosen or typed, so any such check must happen in the actions.
                    RdsButton(
                        text = stringResource(
                            id = R.string.unsubscribe_next_cta
                        ),
                        onClick = {
                            actions.onNextClicked()
                        },
                        modifier = Modifier
                            .padding(top = 40.dp)
                            .fillMaxWidth()
                    )
                }
            }
        }
    )
}

/**
 * Static information card. The caller's modifier comes first in the chain, so any padding it
 * carries adds to the card's own space8 top padding instead of replacing it.
 */
@Composable
fun UnsubscribeItem(
    modifier: Modifier = Modifier,
    iconRes: Int,
    title: String,
    subtitle: String
) {
    Card(
        shape = mediumShape,
        elevation = 0.dp,
        modifier = modifier
            .padding(top = SpacingTokens.space8)
            .fillMaxWidth()
            .clip(mediumShape)
    ) {
        Row(
            modifier = Modifier.padding(SpacingTokens.space16),
            horizontalArrangement = Arrangement.Start
        ) {
            // The image button is given a no-op onClick, so here it serves only to show the icon
            // with the button colour set. Tapping it does nothing.
            RdsImageButton(
                painter = painterResource(iconRes),
                onClick = { /* Do nothing */ },
                colors = RdsImageButtonColors(
                    RdsColors.iconButtonBackground,
                    RdsColors.iconButtonContent,
                    RdsColors.background,
                    RdsColors.disabledContent
                )
            )
            Column(
                modifier = Modifier.padding(horizontal = SpacingTokens.space16),
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = title,
                    style = RdsTypography.typographyTitle1()
                )
                Text(
                    modifier = Modifier.padding(top = SpacingTokens.space4),
                    text = subtitle,
                    style = RdsTypography.typographyBody2()
                )
            }
        }
    }
}

@Composable
fun UnsubscribeReasons(
    state: UnsubscribeState,
    actions: UnsubscribeActions
) {
    // Read during composition so that the IME action lambda below can clear focus from the text
    // field when the keyboard action key is pressed.
    val focusManager = LocalFocusManager.current
    Text(
        modifier = Modifier
            .padding(top = 40.dp),
        text = stringResource(R.string.unsubscribe_second_subtitle_text)
    )

    val spacing = SpacingTokens.space16

    // The checked value comes only from state.reasons. A toggle just forwards the new Boolean to
    // the action, so the box changes only if the action leads to a new state.
    UnsubscribeCheckItem(
        modifier = Modifier
            .padding(top = spacing),
        text = stringResource(R.string.unsubscribe_emails_reason_text),
        checked = state.reasons.tooManyEmailsChecked,
        onCheckedChange = { actions.setTooManyEmailsChecked(it) }
    )
    UnsubscribeCheckItem(
        text = stringResource(R.string.unsubscribe_not_interest_service_reason_text),
        checked = state.reasons.notInterestInContentChecked,
        onCheckedChange = { actions.setNotInterestInContentChecked(it) }
    )
    // Also controlled: every edit is sent to setOtherReason, and the field shows
    // otherReasonUnsubscribe. Copying defaultConfig keeps its other settings and changes only
    // capitalization to start sentences with a capital.
    RdsTextField(
        modifier = Modifier.padding(top = spacing),
        value = state.reasons.otherReasonUnsubscribe,
        onValueChange = { actions.setOtherReason(it) },
        label = stringResource(R.string.unsubscribe_reason_input_label),
        placeholder = stringResource(R.string.unsubscribe_reason_input_hint),
        onImeAction = { focusManager.clearFocus() },
        config = RdsTextFieldDefaults.defaultConfig.copy(
            capitalization = KeyboardCapitalization.Sentences
        )
    )
}

/**
 * Checkbox card with the same shape, zero elevation and space8 top padding as UnsubscribeItem, so
 * both kinds of card line up in one column.
 */
@Composable
fun UnsubscribeCheckItem(
    modifier: Modifier = Modifier,
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    Card(
        shape = mediumShape,
        elevation = 0.dp,
        modifier = modifier
            .padding(top = SpacingTokens.space8)
            .fillMaxWidth()
            .clip(mediumShape)
    ) {
        // The label Text is passed as the checkbox content. The change lambda forwards the new
        // value unchanged to the caller's onCheckedChange.
        RdsCheckBox(
            modifier = Modifier
                .padding(SpacingTokens.space16),
            layoutDirection = LayoutDirection.Rtl,
            content = {
                Text(text = text)
            },
            checked = checked,
            onCheckedChange = { onCheckedChange(it) }
        )
    }
}

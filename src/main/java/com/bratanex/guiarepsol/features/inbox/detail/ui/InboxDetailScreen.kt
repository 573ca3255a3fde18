/*
 * Renders the detail view of an inbox message in Jetpack Compose. InboxDetailScreen wraps
 * everything in a Skeleton driven by state.isLoading, and passes the message and actions to
 * InboxMessage once a message exists. InboxMessage lays out a scrolling column with an optional
 * image, a title, a formatted subtitle and an optional link button. An optional action bar sits
 * over the bottom-right of the surrounding Box. Both buttons call their InboxDetailActions method
 * with no arguments, and the only state kept here is the scroll position.
 */
package com.bratanex.guiarepsol.features.inbox.detail.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import inboxdetail.InboxDetailState
import inboxdetail.MessageContent
import app.navigation2.RdsButtonColors
import app.navigation2.RdsColors
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens
import actions.InboxDetailActions
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.ui.compose.ButtonSize
import com.bratanex.guiarepsol.ui.compose.RdsButton
import com.bratanex.guiarepsol.ui.compose.Skeleton
import com.bratanex.guiarepsol.ui.compose.annotatedString
import com.bratanex.guiarepsol.ui.compose.mediumShape
import com.skydoves.landscapist.glide.GlideImage

@Composable
fun InboxDetailScreen(
    state: InboxDetailState,
    actions: InboxDetailActions
) {
    Skeleton(
        isLoading = state.isLoading,
        modifier = Modifier
            .fillMaxSize()
            .padding(SpacingTokens.space16)
    ) {
        // When message is null the Skeleton content lambda emits nothing.
        state.message?.let { message ->
            InboxMessage(message = message, actions = actions)
        }
    }
}

@Composable
fun InboxMessage(
    message: MessageContent,
    actions: InboxDetailActions
) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // verticalScroll comes before padding, so the padding scrolls together with the content
        // instead of staying fixed at the edges.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(SpacingTokens.space16),
            verticalArrangement = Arrangement.Top
        ) {

            // A null image leaves out the image slot entirely; otherwise the image spans the full
            // width, is clipped to mediumShape, and is given a placeholder drawable.
            message.image?.let {
                GlideImage(
                    imageModel = it,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(mediumShape),
                    placeholder = R.drawable.img_placeholder
                )
            }
            Text(
                text = message.title,
                modifier = Modifier.padding(top = SpacingTokens.space32),
                style = RdsTypography.typographyH3()
            )
            // Unlike the title, the subtitle is passed through annotatedString before it is
            // displayed.
            Text(
                annotatedString(message.subtitle),
                modifier = Modifier.padding(top = SpacingTokens.space24),
                style = RdsTypography.typographyBody1()

            )
            // The link button appears only when cardLabel is non-null, and it has zero padding.
            message.cardLabel?.let { linkText ->
                RdsButton(
                    text = linkText,
                    onClick = {actions.onClickLink()},
                    colors = RdsButtonColors(
                        RdsColors.buttonBackground,
                        RdsColors.buttonContent,
                        RdsColors.buttonDisabledBackground,
                        RdsColors.buttonDisabledContent
                    ),
                    size = ButtonSize.Small,
                    padding = PaddingValues(0.dp),
                )
            }
        }
        // Because this is declared after the Column in the same Box, the bar is drawn on top of
        // the scrolling content. Padding comes after background, so the background also covers the
        // padded area.
        message.actionLabel?.let { actionText ->
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .shadow(elevation = 8.dp)
                    .background(RdsColors.bottomBarBackground)
                    .padding(SpacingTokens.space16)

            ) {
                // The button fills the width of the bar Box.
                RdsButton(
                    text = actionText,
                    onClick = { actions.onClickAction() },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}

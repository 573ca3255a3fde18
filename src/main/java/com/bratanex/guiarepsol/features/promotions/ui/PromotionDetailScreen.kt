/*
 * Renders a promotion's detail page: while state.isLoading a skeleton stands in, and once a detail
 * exists it shows a scrollable column of image, title, end date and description, with a register
 * button pinned over the bottom. The legal checkbox flag is held here and passed down to
 * checkBoxWithText, which reports changes back through a callback; the same flag gates the
 * register button. The bottom bar's measured height is fed back as bottom padding for the column,
 * so the last content can scroll clear of the bar. User input leaves only through
 * PromotionDetailActions.onRegister and onLegalLinkClick.
 */
package com.bratanex.guiarepsol.features.promotions.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.ui.compose.DeviceSize
import com.bratanex.guiarepsol.ui.compose.LocalDeviceSize
import com.bratanex.guiarepsol.ui.compose.RdsButton
import com.bratanex.guiarepsol.ui.compose.RdsCheckBox
import com.bratanex.guiarepsol.ui.compose.RdsIcon
import com.bratanex.guiarepsol.ui.compose.Skeleton
import com.bratanex.guiarepsol.ui.compose.annotatedString
import com.bratanex.guiarepsol.ui.compose.fillMaxWidthForDevice as contentWidth
import com.bratanex.guiarepsol.ui.compose.mediumShape
import com.bratanex.guiarepsol.ui.compose.typographyBodyLink

import app.navigation2.RdsColors
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens
import app.navigation2.secondary

import com.skydoves.landscapist.glide.GlideImage

import promotionactions.PromotionDetailActions

import promotiondetail.state.PromotionDetailPresentation
import promotiondetail.state.PromotionDetailState

@Composable
internal fun PromotionDetailScreen(state: PromotionDetailState, actions: PromotionDetailActions) {
    // rememberSaveable keeps the tick across configuration changes; it starts unticked and is not
    // reset when state.detail changes.
    var checked by rememberSaveable { mutableStateOf(false) }
    Skeleton(
        isLoading = state.isLoading,
        modifier = Modifier
            .fillMaxSize()
            .padding(SpacingTokens.space16)
    ) {
        // When detail is null nothing is drawn inside the skeleton; here it is the promotion
        // presentation, which inner lambdas later shadow.
        state.detail?.let {
            val deviceSize = LocalDeviceSize.current
            // Used as an expression, so this when must cover every DeviceSize; a Compact device
            // gets a 220.dp image and larger ones 250.dp.
            val imageHeight = when (deviceSize) {
                DeviceSize.Compact -> 220.dp
                DeviceSize.Medium, DeviceSize.Expanded -> 250.dp
            }
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(RdsColors.backgroundColor),
                contentAlignment = Alignment.TopCenter
            ) {
                // Keeps the scrolled content clear of the bottom button bar.
                var bottomBarHeight by remember { mutableStateOf(0) }
                // Converts the pixel height from onSizeChanged to dp; on the first composition it
                // is 0, so content can sit under the bar until the measurement triggers a
                // recomposition.
                val bottomPadding = with(LocalDensity.current) { bottomBarHeight.toDp() }
                // Padding placed after verticalScroll applies to the scrolled content, so the
                // bottom padding lengthens what can be scrolled rather than shrinking the
                // viewport.
                Column(
                    modifier = Modifier
                        .contentWidth(deviceSize)
                        .verticalScroll(rememberScrollState())
                        .padding(SpacingTokens.space16)
                        .padding(bottom = bottomPadding)
                ) {
                    // Crop fills the fixed height and trims the image edges instead of
                    // letterboxing.
                    GlideImage(
                        imageModel = it.imageUrl,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(imageHeight)
                            .clip(mediumShape),
                        contentScale = ContentScale.Crop,
                        previewPlaceholder = R.drawable.img_placeholder
                    )

                    Text(
                        text = it.title,
                        modifier = Modifier.padding(top = SpacingTokens.space32),
                        style = RdsTypography.typographyH3
                    )
                    Row(
                        modifier = Modifier.padding(top = SpacingTokens.space8),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        RdsIcon(
                            painter = painterResource(id = R.drawable.ic_clock),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = RdsColors.iconTint
                        )
                        Spacer(Modifier.width(SpacingTokens.space4))
                        Text(
                            text = it.endDate,
                            style = RdsTypography.typographyCaption2.secondary()
                        )
                    }
                    Text(
                        text = it.description.annotatedString(),
                        modifier = Modifier.padding(top = SpacingTokens.space24),
                        style = RdsTypography.typographyBody1
                    )
                    if (it.showLegalLink) {
                        // Inside the trailing lambda it is the new Boolean from the checkbox,
                        // while the first argument is still the promotion.
                        checkBoxWithText(it, actions, checked) { checked = it }
                    }
                }
                // Declared after the Column, so it is drawn on top of it; onSizeChanged sits
                // before the padding in the chain, so the measured height includes the 16-dp
                // padding on both sides.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .onSizeChanged { bottomBarHeight = it.height }
                        .align(Alignment.BottomEnd)
                        .shadow(8.dp)
                        .background(RdsColors.surfaceColor)
                        .padding(SpacingTokens.space16),
                    contentAlignment = Alignment.Center
                ) {
                    // The button needs both conditions: the user is not yet registered and the
                    // legal checkbox is ticked, when the checkbox is shown.
                    RdsButton(
                        text = it.registerCta,
                        onClick = actions::onRegister,
                        modifier = Modifier.contentWidth(deviceSize),
                        enabled = !it.isUserRegistered && (checked || !it.showLegalLink)
                    )
                }
            }
        }
    }
}

/**
 * Shows a checkbox beside the text "Acepto las bases legales", where only the underlined part
 * calls onLegalLinkClick; the checked state is owned by the caller and changes only through
 * onCheckedChange.
 */
@Composable
fun checkBoxWithText(
    promotion: PromotionDetailPresentation,
    actions: PromotionDetailActions,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    val text = buildAnnotatedString {
        append("Acepto ")
        withStyle(
            style = SpanStyle(
                color = RdsColors.linkColor,
                textDecoration = TextDecoration.Underline
            )
        ) {
            // The annotation is never popped, so it runs to the end of the builder, which here is
            // exactly the link text appended next.
            pushStringAnnotation(tag = "las bases legales", annotation = "las bases legales")
            append("las bases legales")
        }
    }

    Row(
        modifier = Modifier
            .padding(top = SpacingTokens.space16, bottom = SpacingTokens.space24),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Disabled once the user is registered, matching the disabled register button, so the tick
        // can no longer change.
        RdsCheckBox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            enabled = !promotion.isUserRegistered
        )
        Spacer(Modifier.width(SpacingTokens.space12))
        // onClick receives a character offset, and an annotation is found only where one covers
        // that offset: a tap at offset 3, inside "Acepto ", gets an empty list and does nothing,
        // while a tap at offset 10 falls in the link and fires the action; neither tap toggles the
        // checkbox.
        ClickableText(
            text = text,
            style = typographyBodyLink,
            onClick = { offset ->
                text.getStringAnnotations(start = offset, end = offset)
                    .firstOrNull()?.also {
                        actions.onLegalLinkClick()
                    }
            }
        )
    }
}

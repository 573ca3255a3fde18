/*
 * Renders a route summary as a tappable card in one of two layouts, plus a skeleton box for the
 * list. RouteListItem reads LocalDeviceSize and picks a layout. The compact layout is a
 * fixed-height row with text on the left and a cropped image on the right. The expanded layout
 * stacks a square image above the title and info. Both cards send the route they show back through
 * onClick, and the placeholder reuses the compact card's height.
 */
package com.bratanex.guiarepsol.features.route.common.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.ui.compose.DeviceSize
import com.bratanex.guiarepsol.ui.compose.LocalDeviceSize
import com.bratanex.guiarepsol.ui.compose.mediumShape
import com.bratanex.guiarepsol.ui.compose.skeleton
import com.skydoves.landscapist.glide.GlideImage
import route.model.RouteCompactPresentation

/**
 * Shared by the compact card and its placeholder, so the skeleton box takes up exactly the height
 * of the real card.
 */
val cardHeight = 80.dp

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RouteCompactCard(
    route: RouteCompactPresentation,
    onClick: (RouteCompactPresentation) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The lambda captures route, so callers get back the tapped item without building a separate
    // closure for each row.
    Card(
        onClick = { onClick(route) },
        shape = mediumShape,
        elevation = 0.dp
    ) {
        // The caller's modifier goes on this Row, not on the Card, so any size or padding it sets
        // applies inside the card's shape.
        Row(
            modifier = modifier.height(cardHeight),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 2f here against the image's 1f splits the width two to one; on a 360dp-wide
            // row the text gets 240dp and the image 120dp.
            Column(
                modifier = Modifier
                    .weight(2f)
                    .padding(SpacingTokens.space12)
            ) {
                // Only maxLines is set, so a long title is clipped at one line, not ellipsized as
                // it is in the expanded card.
                Text(
                    text = route.title,
                    maxLines = 1,
                    style = RdsTypography.typographyBody2,
                )
                Spacer(modifier = Modifier.height(SpacingTokens.space4))
                Text(
                    text = route.info,
                    maxLines = 1,
                    style = RdsTypography.typographyCaption2,
                )
            }

            // The image fills the full 80dp height and is cropped to its weighted width. Only
            // previewPlaceholder is set here, so this layout shows no drawable while loading or
            // when the load fails.
            GlideImage(
                imageModel = route.imageUrl,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                contentScale = ContentScale.Crop,
                previewPlaceholder = R.drawable.img_placeholder,
            )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RouteExpandedCard(
    route: RouteCompactPresentation,
    onClick: (RouteCompactPresentation) -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(
        onClick = { onClick(route) },
        shape = mediumShape,
        elevation = 0.dp,
    ) {
        // The caller's modifier sets this column's width, and the square image below follows it; a
        // 200dp-wide column gives a 200dp-tall image.
        Column(
            modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The placeholder and error slots use the same drawable, so both a pending load and a
            // failed one show the stock image.
            GlideImage(
                imageModel = route.imageUrl,
                modifier = Modifier
                    .aspectRatio(1f),
                contentScale = ContentScale.Crop,
                placeholder = painterResource(R.drawable.img_placeholder),
                error = painterResource(R.drawable.img_placeholder),
                previewPlaceholder = R.drawable.img_placeholder
            )

            Column(
                modifier = Modifier.padding(SpacingTokens.space16),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The 8dp end padding adds to the column's 16dp, so text stops 24dp from the
                // card's right edge before ellipsizing.
                Text(
                    modifier = Modifier
                        .padding(end = SpacingTokens.space8)
                        .fillMaxWidth(),
                    text = route.title,
                    overflow = TextOverflow.Ellipsis, maxLines = 1,
                    style = RdsTypography.typographyTitle2
                )

                Spacer(modifier = Modifier.height(height = SpacingTokens.space4))
                Text(
                    modifier = Modifier
                        .padding(end = SpacingTokens.space8)
                        .fillMaxWidth(),
                    text = route.info,
                    maxLines = 1,
                    style = RdsTypography.typographyBody2
                )
            }
        }
    }
}

@Composable
fun RouteListItem(
    route: RouteCompactPresentation,
    onClick: (RouteCompactPresentation) -> Unit,
    modifier: Modifier = Modifier
) {
    // Medium and Expanded share the larger card. Any other value renders nothing, so the item
    // takes no space.
    when (LocalDeviceSize.current) {
        DeviceSize.Compact -> RouteCompactCard(route, onClick, modifier)
        DeviceSize.Medium, DeviceSize.Expanded -> RouteExpandedCard(route, onClick, modifier)
        else -> {}
    }
}

/**
 * Only the height is fixed here; the width comes from the caller's modifier, so callers must size
 * it to match the real cards.
 */
@Composable
fun RouteCompactCardPlaceholder(modifier: Modifier = Modifier) {
    Box(
        modifier
            .height(cardHeight)
            .skeleton()
    )
}

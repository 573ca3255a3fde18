/*
 * Draws a single promotion as a horizontal row, with the promotion image on the left and a text
 * column on the right. The image is loaded from promotion.imageUrl through Glide. It keeps the
 * same placeholder drawable on screen while loading and after a failed load. The text column holds
 * a title from a string resource and the promotion's own subtitle. Both are clipped with an
 * ellipsis, so a long subtitle cannot grow the row beyond two lines of body text.
 */
package com.bratanex.guiarepsol.features.discover.main.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.bratanex.guiarepsol.R
import com.skydoves.landscapist.glide.GlideImage
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens
import discover.DiscoverPromoPresentation

@Composable
internal fun PromotionContent(promotion: DiscoverPromoPresentation) {
    Row {
        // The width is fixed to PromotionHeight and FillHeight scales the image to the row's
        // height, so wide images are cropped or letterboxed horizontally rather than stretching
        // the row.
        GlideImage(
            imageModel = promotion.imageUrl,
            modifier = Modifier
                .width(PromotionHeight),
            contentScale = ContentScale.FillHeight,
            placeHolder = painterResource(id = R.drawable.img_placeholder),
            error = painterResource(id = R.drawable.img_placeholder),
            previewPlaceholder = R.drawable.img_placeholder
        )

        Column(
            modifier = Modifier.padding(SpacingTokens.space16),
            verticalArrangement = Arrangement.Top
        ) {
            // The title comes from resources, not from the promotion, so it reads the same on
            // every promotion card; it is limited to one line.
            Text(
                text = stringResource(id = R.string.discover_promotion_title),
                style = RdsTypography.typographyTitle2(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            // The subtitle sits one space8 step below the title and is cut to two lines.
            Text(
                modifier = Modifier.padding(top = SpacingTokens.space8),
                text = promotion.subtitle,
                style = RdsTypography.typographyBody2(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }
}

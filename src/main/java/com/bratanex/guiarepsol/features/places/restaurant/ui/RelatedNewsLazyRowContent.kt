/*
 * Fills a LazyListScope with one clickable card per entry of the section's news list. Each card
 * reads the current device size to choose its width, shows the news image above its title, and
 * passes the tapped item to viewModel.onNewsClick. Items are keyed by their id, so Compose can
 * keep each card's state when the list changes order.
 */
package com.bratanex.guiarepsol.features.places.restaurant.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.ui.compose.FixedLinesText
import com.bratanex.guiarepsol.ui.compose.DeviceSize
import com.bratanex.guiarepsol.ui.compose.LocalDeviceSize
import com.bratanex.guiarepsol.ui.compose.mediumShape
import com.skydoves.landscapist.glide.GlideImage
import restaurant.detail.RestaurantDetailRelatedNewPresentation
import restaurant.detail.RestaurantDetailSection
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens
import app.hilt.ActivityComponent as RestaurantDetailViewModel

internal class RelatedNewsLazyRowContent(
    private val relatedNews: RestaurantDetailSection.RelatedNewsSection,
    private val viewModel: RestaurantDetailViewModel
) : (LazyListScope) -> Unit {

    @OptIn(ExperimentalMaterialApi::class)
    override fun invoke(p1: LazyListScope) {
        // Keys come from each news item's id. Lazy lists reject duplicate keys, so ids within one
        // section must be distinct.
        p1.items(
            items = relatedNews.news,
            key = RestaurantDetailRelatedNewPresentation::id
        ) { item ->
            val deviceSize = LocalDeviceSize.current
            // Card width in dp by size class: Compact gives 253, and Medium or Expanded gives 365.
            // The size is read from the composition local inside each item, so a change of size
            // class recomposes the cards with the new width.
            val width = when (deviceSize) {
                DeviceSize.Compact -> 253
                DeviceSize.Medium, DeviceSize.Expanded -> 365
            }

            Card(
                onClick = { viewModel.onNewsClick(item) },
                modifier = Modifier.width(
                    width.dp
                ),
                shape = mediumShape
            ) {
                Column(verticalArrangement = Arrangement.Top) {
                    // Image height follows the card width through the 1.65 ratio. On Compact, 253
                    // / 1.65 gives about 153 dp. Crop fills that box, and the same placeholder
                    // drawable covers loading, failure and preview.
                    GlideImage(
                        imageModel = item.imageUrl,
                        modifier = Modifier
                            .aspectRatio(1.65F)
                            .fillMaxWidth(),
                        contentScale = ContentScale.Crop,
                        placeholder = painterResource(R.drawable.img_placeholder),
                        error = painterResource(R.drawable.img_placeholder),
                        previewPlaceholder = R.drawable.img_placeholder
                    )
                    // The title gets 3 as its second argument and is padded with the space16 token
                    // horizontally and the space12 token vertically.
                    FixedLinesText(
                        item.title,
                        3,
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = SpacingTokens.space16,
                                vertical = SpacingTokens.space12
                            ),
                        textStyle = RdsTypography.typographyBody1
                    )
                }
            }
        }
    }
}

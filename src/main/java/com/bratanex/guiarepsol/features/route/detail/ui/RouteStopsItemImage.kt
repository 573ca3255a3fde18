/*
 * Lazy list item that shows the route's summary image at full width, with its height derived from
 * the width by an aspect ratio chosen per device size. A Glide-backed image loads summary.imageUrl
 * and shows the route placeholder while loading and on error.
 */
package com.bratanex.guiarepsol.features.route.detail.ui

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.navigation2.SpacingTokens
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.ui.compose.DeviceSize
import com.bratanex.guiarepsol.ui.compose.mediumShape
import com.skydoves.landscapist.glide.GlideImage
import route.model.RouteSummaryPresentation

private class RouteStopsItemImage(
    private val deviceSize: DeviceSize,
    private val summary: RouteSummaryPresentation
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Wider screens get a flatter banner. At 360 px width, Compact gives 225 px height (360 /
        // 1.6), while Medium and Expanded give about 138 px (360 / 2.6).
        val aspectRatio = when (deviceSize) {
            DeviceSize.Compact -> 1.6f
            DeviceSize.Medium, DeviceSize.Expanded -> 2.6f
        }
        // Modifier order matters. The ratio sizes the outer box before the paddings shrink the
        // image inside it, and the clip comes last so mediumShape rounds the padded image area.
        val modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(aspectRatio)
            .padding(horizontal = SpacingTokens.space16)
            .padding(
                top = SpacingTokens.space24,
                bottom = SpacingTokens.space32
            )
            .clip(mediumShape)
        // Crop scales the image to cover the clipped area and cuts off whatever overflows it.
        GlideImage(
            imageModel = summary.imageUrl,
            modifier = modifier,
            contentScale = ContentScale.Crop,
            placeHolder = painterResource(id = R.drawable.img_route_placeholder),
            error = painterResource(id = R.drawable.img_route_placeholder),
            previewPlaceholder = R.drawable.img_route_placeholder
        )
    }
}

package com.bratanex.guiarepsol.features.route.detail.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.navigation2.RdsColors
import com.bratanex.guiarepsol.R
import com.skydoves.landscapist.glide.GlideImage
import route.model.RouteStopPresentation

// Drawn inside the stop's icon Box of RouteSummary.
@Composable
internal fun RouteStopIcon(stop: RouteStopPresentation) {
        // The marker is drawn first, so the Glide icon below paints on top of it.
        Image(
            painter = painterResource(id = R.drawable.ic_route_summary_stop),
            contentDescription = null
        )
        // The remote icon is fixed at 12 dp and tinted with RdsColors.iconTint. previewPlaceholder
        // only applies in previews.
        GlideImage(
            imageModel = stop.iconUrl,
            modifier = Modifier.size(12.dp),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(RdsColors.iconTint),
            previewPlaceholder = R.drawable.img_placeholder
        )
}

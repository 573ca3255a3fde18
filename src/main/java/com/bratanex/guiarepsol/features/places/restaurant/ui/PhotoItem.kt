/*
 * Builds the lazy-item content for one header photo, picked from photos by index. The aspect ratio
 * comes from the photo's dimensions when they are present. The image is clipped, sized by device
 * and made clickable. Glide loads the URL and shows the placeholder drawable both while loading
 * and on error.
 */
package com.bratanex.guiarepsol.features.places.restaurant.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.ui.compose.DeviceSize
import com.bratanex.guiarepsol.ui.compose.mediumShape
import com.bratanex.guiarepsol.ui.compose.thenIf
import com.skydoves.landscapist.glide.GlideImage
import app.presentation.ImageModel

/**
 * An index outside photos throws. Example: dimensions of 800×600 give a ratio of 800/600 ≈ 1.33.
 * With no dimensions the ratio is null, and thenIf receives a false condition.
 */
internal fun PhotoItem(
    photos: List<ImageModel>,
    deviceSize: DeviceSize,
    onPhotoClick: (ImageModel) -> (Unit),
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val photo = photos[index]
    val aspectRatio =
        photo.dimensions?.let { dimensions ->
            dimensions.width.toFloat() / dimensions.height.toFloat()
        }
    GlideImage(
        imageModel = photo.url,
        modifier =
        Modifier
            .clip(mediumShape)
            .withHeightBySize(deviceSize)
            .thenIf(aspectRatio != null, AspectRatioModifier(aspectRatio))
            .clickable(
                onClick = ClickablePhotoAction(onPhotoClick, photo),
            ),
        contentScale = ContentScale.FillHeight,
        placeHolder = painterResource(R.drawable.img_placeholder),
        error = painterResource(R.drawable.img_placeholder),
        previewPlaceholder = R.drawable.img_placeholder,
    )
}

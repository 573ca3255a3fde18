/*
 * Draws the search-location background image, tilted by -3 degrees around the z axis, inside an
 * AnimatedVisibility scope. It has no content description, so accessibility services treat it as
 * decorative.
 */
package com.bratanex.guiarepsol.features.explore.search.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import com.bratanex.guiarepsol.R

internal object AnimatedVisibilityLambda {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        Image(
            painter = painterResource(id = R.drawable.img_search_location_bg),
            contentDescription = null,
            modifier = Modifier.graphicsLayer { rotationZ = -3f }
        )
    }
}

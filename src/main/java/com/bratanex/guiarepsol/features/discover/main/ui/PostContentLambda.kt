/*
 * Renders a post as a vertical column with its image above its title, both read from the
 * DiscoverPostPresentation given at construction.
 */
package com.bratanex.guiarepsol.features.discover.main.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.ui.compose.FixedLinesText
import com.skydoves.landscapist.glide.GlideImage
import discover.DiscoverPostPresentation

class PostContentLambda(private val post: DiscoverPostPresentation) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top
        ) {
            // weight(1f, false) lets the image take the height left after the title is measured
            // without forcing it to fill that space; Crop cuts overflow so the image covers the
            // full width, and the same placeholder drawable appears while loading, on failure and
            // in previews.
            GlideImage(
                imageModel = post.imageUrl,
                modifier = Modifier
                    .weight(1f, false)
                    .fillMaxWidth(),
                contentScale = ContentScale.Crop,
                placeHolder = painterResource(R.drawable.img_placeholder),
                error = painterResource(R.drawable.img_placeholder),
                previewPlaceholder = R.drawable.img_placeholder
            )

            // The title is capped at two lines and, as an unweighted child, is measured before the
            // image, so it always keeps its own height while the image shrinks to fit.
            FixedLinesText(
                text = post.title,
                maxLines = 2,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = SpacingTokens.space16, vertical = SpacingTokens.space12),
                textStyle = RdsTypography.typographyBody1()
            )
        }
    }
}

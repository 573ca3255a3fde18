/*
 * Builds the centered header column of a restaurant detail screen as a lambda, which the caller
 * must invoke inside composition. Over backgroundColor it draws, from top to bottom, the photo
 * strip, an optional icon-and-caption line, the name and a row of categories. Photo taps go
 * straight to state's onImageClick, so this code keeps no state of its own.
 */
package com.bratanex.guiarepsol.features.places.restaurant.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.ui.compose.RdsIcon
import restaurant.detail.RestaurantDetailSection
import app.hilt.ActivityComponent
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens

/**
 * Header body: photo strip, optional highlighted description, name and category row.
 */
internal fun HeaderContent(
    backgroundColor: Color,
    header: RestaurantDetailSection.HeaderSection,
    state: ActivityComponent,
    textColor: Color,
): @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .background(backgroundColor)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The bound reference passes each tapped photo's ImageModel to state unchanged.
        HeaderImages(photos = header.images, onPhotoClick = state::onImageClick)
        // Copied into a local so that the null check below smart-casts it to a non-null value for
        // Text.
        val highlightedDescription = header.highlightedDescription
        // When it is null, the whole icon-and-caption row is skipped and adds no vertical space.
        if (highlightedDescription != null) {
            Row(
                modifier = Modifier.padding(vertical = SpacingTokens.space8),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon is decorative: a null contentDescription keeps it out of accessibility.
                // Only the icon takes textColor, not the caption.
                RdsIcon(
                    painter = painterResource(R.drawable.ic_new),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = textColor,
                )
                Text(
                    modifier = Modifier.padding(start = SpacingTokens.space8),
                    text = highlightedDescription,
                    style = RdsTypography.typographyCaption,
                )
            }
        }
        Text(
            text = header.name,
            modifier = Modifier
                .padding(
                    horizontal = SpacingTokens.space16,
                    vertical = SpacingTokens.space8,
                ),
            textAlign = TextAlign.Center,
            style = RdsTypography.typographyH3,
        )
        // The 12 top and 40 bottom padding stays even when categories is empty, so the header
        // keeps its bottom gap.
        Row(
            modifier = Modifier.padding(
                top = SpacingTokens.space12,
                bottom = SpacingTokens.space40,
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            header.categories.forEach { category ->
                HeaderCategory(category = category)
            }
        }
    }
}

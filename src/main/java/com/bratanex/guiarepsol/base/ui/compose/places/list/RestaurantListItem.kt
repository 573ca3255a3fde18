/*
 * Renders one restaurant entry in a places list and picks its layout from the current device size.
 * Compact screens get a fixed-height row with a square thumbnail beside the text. Medium and
 * expanded screens get a vertical card with the image on top. Both layouts show the same fields in
 * the same order (name with an optional badge, type, optional schedule, then a distinction icon
 * and label), and a tap passes the whole place back to the caller's onClick.
 */
package com.bratanex.guiarepsol.base.ui.compose.places.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.presentation.Place
import app.navigation2.RdsTypography
import app.navigation2.secondary
import app.navigation2.SpacingTokens

import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.ui.compose.places.SavedIcon
import com.bratanex.guiarepsol.base.ui.compose.places.PlaceInfoChip
import com.bratanex.guiarepsol.base.ui.compose.places.PlaceSchedule
import com.bratanex.guiarepsol.ui.compose.DeviceSize
import com.bratanex.guiarepsol.ui.compose.LocalDeviceSize
import com.bratanex.guiarepsol.ui.compose.mediumShape
import com.bratanex.guiarepsol.ui.compose.smallShape
import com.skydoves.landscapist.glide.GlideImage

/**
 * The compact thumbnail takes its size from this height, so changing it also resizes the image
 * (130dp gives a 130x130 square).
 */
val ItemHeight = 130.dp

@Composable
fun RestaurantListItem(place: Place.Restaurant, onClick: (Place.Restaurant) -> Unit) {
    // Medium and Expanded share the card layout, and only Compact uses the row. The layout
    // switches whenever the provided LocalDeviceSize value changes.
    when (LocalDeviceSize.current) {
        DeviceSize.Compact -> RestaurantListItemCompact(place, onClick)
        DeviceSize.Medium, DeviceSize.Expanded -> RestaurantListItemExpanded(place, onClick)
    }
}

@Composable
fun RestaurantListItemCompact(place: Place.Restaurant, onClick: (Place.Restaurant) -> Unit) {
    // The clip comes before clickable, so the press ripple stays inside smallShape instead of
    // showing as a plain rectangle.
    Row(
        modifier = Modifier
            .clip(smallShape)
            .height(ItemHeight)
            .fillMaxWidth()
            .clickable { onClick(place) },
        horizontalArrangement = Arrangement.Start
    ) {
        // matchHeightConstraintsFirst sizes the square from the row's fixed height rather than its
        // width. The placeholder and error drawables are the same, so a failed load looks the same
        // as one still loading.
        GlideImage(
            imageModel = place.imageUrl,
            contentScale = ContentScale.Crop,
            placeHolder = painterResource(R.drawable.img_placeholder),
            error = painterResource(R.drawable.img_placeholder),
            previewPlaceholder = R.drawable.img_placeholder,
            modifier = Modifier.aspectRatio(1F, matchHeightConstraintsFirst = true).clip(smallShape)
        )
        // weight(1F) gives the text column all the width left after the square image.
        // fillMaxHeight stretches it to the row's fixed height.
        Column(
            modifier = Modifier
                .padding(start = SpacingTokens.space16)
                .fillMaxHeight()
                .weight(1F),
            verticalArrangement = Arrangement.Top
        ) {
            Row(horizontalArrangement = Arrangement.Start) {
                // weight(1F) leaves the badge its own width, so only the name shrinks and wraps,
                // up to two lines before the ellipsis.
                Text(
                    text = place.name,
                    modifier = Modifier
                        .padding(end = SpacingTokens.space8)
                        .weight(1F),
                    style = RdsTypography.typographyBody1(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                // isSaved is checked first, so a place that is both saved and new shows only
                // SavedIcon. A place that is neither shows no badge, and the name takes the
                // full row.
                when {
                    place.isSaved -> SavedIcon(
                        modifier = Modifier.padding(top = SpacingTokens.space8)
                    )

                    place.isNew -> PlaceInfoChip(
                        modifier = Modifier.padding(top = SpacingTokens.space8)
                    )
                }
            }
            Text(
                text = place.type,
                modifier = Modifier.padding(top = SpacingTokens.space4),
                style = RdsTypography.typographyCaption().secondary(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // When schedule is null nothing is emitted and no gap is left, so the distinction row
            // moves up directly under the type.
            place.schedule?.let { PlaceSchedule(schedule = it, modifier = Modifier.padding(top = SpacingTokens.space4)) }
            Row(
                modifier = Modifier
                    .padding(top = SpacingTokens.space8),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Only a preview placeholder is set, so a null or failed icon URL shows nothing,
                // though Modifier.size still reserves the 16dp slot.
                GlideImage(
                    imageModel = place.distinctionIconUrl,
                    modifier = Modifier.size(16.dp),
                    contentScale = ContentScale.Fit,
                    previewPlaceholder = R.drawable.img_placeholder
                )
                // orEmpty turns a null distinction into an empty label, so the row is still laid
                // out with its icon slot instead of being dropped.
                Text(
                    text = place.distinction.orEmpty(),
                    modifier = Modifier.padding(start = SpacingTokens.space8),
                    style = RdsTypography.typographyCaption().secondary()
                )
            }
        }
    }
}

@Composable
fun RestaurantListItemExpanded(place: Place.Restaurant, onClick: (Place.Restaurant) -> Unit) {
    // The card has no fixed height and grows with its content. clickable follows the clip, so the
    // ripple follows mediumShape.
    Column(
        modifier = Modifier
            .clip(mediumShape)
            .clickable { onClick(place) }
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        // Without matchHeightConstraintsFirst the square is sized from the available width, so the
        // image spans the card and is as tall as it is wide.
        GlideImage(
            imageModel = place.imageUrl,
            contentScale = ContentScale.Crop,
            placeHolder = painterResource(R.drawable.img_placeholder),
            error = painterResource(R.drawable.img_placeholder),
            previewPlaceholder = R.drawable.img_placeholder,
            modifier = Modifier.aspectRatio(1F).clip(smallShape)
        )
        Row(horizontalArrangement = Arrangement.Start) {
            // The card limits the name to one line in the larger title style, while the compact
            // row allows two.
            Text(
                text = place.name,
                modifier = Modifier
                    .padding(end = SpacingTokens.space8)
                    .weight(1F),
                style = RdsTypography.typographyTitle2(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The badge order matches the compact row, so a saved place never shows the new chip
            // here either.
            when {
                place.isSaved -> SavedIcon(
                    modifier = Modifier.padding(top = SpacingTokens.space8)
                )
                place.isNew -> PlaceInfoChip(
                    modifier = Modifier.padding(top = SpacingTokens.space8)
                )
            }
        }
        Text(
            text = place.type,
            modifier = Modifier.padding(top = SpacingTokens.space4),
            style = RdsTypography.typographyCaption().secondary(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // As in the compact row, a missing schedule removes this line and leaves no spacing
        // behind.
        place.schedule?.let { PlaceSchedule(schedule = it, modifier = Modifier.padding(top = SpacingTokens.space4)) }
        Row(
            modifier = Modifier
                .padding(top = SpacingTokens.space8),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            GlideImage(
                imageModel = place.distinctionIconUrl,
                modifier = Modifier.size(16.dp),
                contentScale = ContentScale.Fit,
                previewPlaceholder = R.drawable.img_placeholder
            )
            Text(
                text = place.distinction.orEmpty(),
                modifier = Modifier.padding(start = SpacingTokens.space8),
                style = RdsTypography.typographyCaption().secondary()
            )
        }
    }
}

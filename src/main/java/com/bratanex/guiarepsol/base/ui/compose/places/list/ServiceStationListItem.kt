/*
 * Renders one service station as a clickable list entry and picks its layout from the device size
 * held in a composition local. Compact devices get a fixed-height row with a square image on the
 * left and the text beside it. Medium and expanded devices get a column with the image on top and
 * a title-style name below it. Both layouts show the same data (image with a bundled fallback
 * drawable, name, optional saved marker, subtitle and optional schedule) and pass the whole place
 * back through onClick.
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.ui.compose.places.SavedIcon
import com.bratanex.guiarepsol.base.ui.compose.places.PlaceSchedule
import com.bratanex.guiarepsol.ui.compose.LocalDeviceSize as CompositionLocalDeviceSize
import com.bratanex.guiarepsol.ui.compose.DeviceSize
import com.bratanex.guiarepsol.ui.compose.mediumShape
import com.bratanex.guiarepsol.ui.compose.smallShape

import com.skydoves.landscapist.glide.GlideImage

import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens
import app.presentation.Place

/**
 * Fixed height of the compact row; the square image takes its width from this value, so a 130 dp
 * row gives a 130 dp wide image.
 */
val ListItemHeight = 130.dp

@Composable
fun ServiceStationListItem(
    place: Place.ServiceStation,
    onClick: (Place.ServiceStation) -> Unit
) {
    // Only Compact gets the row layout; Medium and Expanded share the stacked column layout.
    when (CompositionLocalDeviceSize.current) {
        DeviceSize.Compact -> ServiceStationListItemCompact(place, onClick)
        DeviceSize.Medium, DeviceSize.Expanded ->
            ServiceStationListItemExpanded(place, onClick)
    }
}

@Composable
fun ServiceStationListItemCompact(
    place: Place.ServiceStation,
    onClick: (Place.ServiceStation) -> Unit
) {
    // Clipping comes before clickable, so the touch feedback is bounded by smallShape.
    Row(
        modifier = Modifier
            .clip(smallShape)
            .height(ListItemHeight)
            .fillMaxWidth()
            .clickable { onClick(place) },
        horizontalArrangement = Arrangement.Start
    ) {

        // matchHeightConstraintsFirst sizes the image from the row height instead of the free
        // width, so it stays a 130 by 130 dp square rather than filling the row. The same drawable
        // is shown while loading, on a load error and in previews.
        GlideImage(
            place.imageUrl,
            modifier = Modifier.aspectRatio(1f, matchHeightConstraintsFirst = true).clip(smallShape),
            contentScale = ContentScale.Crop,
            placeHolder = painterResource(R.drawable.img_service_station),
            error = painterResource(R.drawable.img_service_station),
            previewPlaceholder = R.drawable.img_service_station
        )

        // Texto con nombre, dirección y horarios
        Column(
            modifier = Modifier.padding(start = SpacingTokens.space16).fillMaxHeight()
                .weight(1f, false),
            verticalArrangement = Arrangement.Top
        ) {
            // The name and the saved icon share this row; the name is weighted without fill, so it
            // shrinks to leave room for the icon but does not stretch when short.
            Row {
                // Long names wrap to at most two lines, and the rest is cut off with an ellipsis.
                Text(
                    text = place.name,
                    modifier = Modifier
                        .padding(end = SpacingTokens.space8)
                        .weight(weight = 1f, fill = false),
                    style = RdsTypography.typographyBody1,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )

                // The saved marker is drawn only for saved places and is pushed down by space8
                // from the row's top.
                if (place.isSaved) {
                    SavedIcon(
                        modifier = Modifier
                            .padding(top = SpacingTokens.space8)
                    )
                }
            }
            // Address
            Text(
                text = (place.subTitle ?: ""),
                modifier = Modifier.padding(top = SpacingTokens.space4),
                style = RdsTypography.secondary(RdsTypography.typographyCaption),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // Horarios
            place.schedule?.let {
                // A null schedule is skipped entirely, so nothing is drawn below the subtitle.
                PlaceSchedule(
                    it,
                    modifier = Modifier.padding(top = SpacingTokens.space4)
                )
            }
        }
    }
}

@Composable
fun ServiceStationListItemExpanded(
    place: Place.ServiceStation,
    onClick: (Place.ServiceStation) -> Unit
) {
    // The outer clip uses mediumShape, while the image inside keeps smallShape corners.
    Column(
        modifier = Modifier
            .clip(mediumShape)
            .clickable { onClick(place) }
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {

        // Without matchHeightConstraintsFirst, the square takes its side from the column width, so
        // a 300 dp wide item gets a 300 dp tall image.
        GlideImage(
            place.imageUrl,
            modifier = Modifier.aspectRatio(1f).clip(smallShape),
            contentScale = ContentScale.Crop,
            placeHolder = painterResource(R.drawable.img_service_station),
            error = painterResource(R.drawable.img_service_station),
            previewPlaceholder = R.drawable.img_service_station
        )

        // Texto con nombre, dirección y horarios
        Row(
            horizontalArrangement = Arrangement.Start
        ) {
            // This uses the same weight rule as the compact name, but with a title style instead
            // of the body style.
            Text(
                text = place.name,
                modifier = Modifier
                    .padding(end = SpacingTokens.space8)
                    .weight(weight = 1f, fill = false),
                style = RdsTypography.typographyTitle2,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )

            if (place.isSaved) {
                SavedIcon(
                    modifier = Modifier
                        .padding(top = SpacingTokens.space8)
                )
            }
        }

        // Unlike the compact layout, these texts have no start padding and line up with the
        // image's left edge.
        Text(
            text = (place.subTitle ?: ""),
            modifier = Modifier.padding(top = SpacingTokens.space4),
            style = RdsTypography.secondary(RdsTypography.typographyCaption),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // Horarios
        place.schedule?.let {
            PlaceSchedule(
                it,
                modifier = Modifier.padding(top = SpacingTokens.space4)
            )
        }
    }
}

/*
 * Renders one TorvoRio entry for a place list and picks its layout from the current device size
 * read from LocalDeviceSize. The compact layout is a row with a square thumbnail on the left and
 * the text on the right. The medium and expanded layouts stack a full-width square image above the
 * text. Both layouts pass the same place to onClick and share the same image fallback, saved icon
 * and optional schedule.
 */
package com.bratanex.guiarepsol.base.ui.compose.places.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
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
import com.bratanex.guiarepsol.ui.compose.DeviceSize
import com.bratanex.guiarepsol.ui.compose.LocalDeviceSize
import com.bratanex.guiarepsol.ui.compose.mediumShape
import com.bratanex.guiarepsol.ui.compose.smallShape

import com.skydoves.landscapist.glide.GlideImage

import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens
import app.presentation.Place.TorvoRio

/**
 * Serves as the outer Column's minimum height and as the compact row's fixed height, so the
 * compact thumbnail is 130dp on each side.
 */
val MinHeight = 130.dp

@Composable
fun TorvoRioListItem(place: TorvoRio, onClick: (place: TorvoRio) -> Unit) {
    // Only Compact, Medium and Expanded draw anything; any other value renders nothing.
    when (LocalDeviceSize.current) {
        DeviceSize.Compact -> TorvoRioListItemCompact(place, onClick = onClick)
        DeviceSize.Medium, DeviceSize.Expanded -> TorvoRioListItemExpanded(
            place,
            onClick = onClick
        )
        else -> Unit
    }
}

@Composable
fun TorvoRioListItemCompact(place: TorvoRio, onClick: (place: TorvoRio) -> Unit) {
    // Padding comes after clickable, so the padded edge area also responds to taps.
    Column(
        Modifier
            .defaultMinSize(minHeight = MinHeight)
            .clickable { onClick(place) }
            .padding(SpacingTokens.space16),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            Modifier
                .clip(smallShape)
                .height(MinHeight)
                .fillMaxWidth()
                .clickable { onClick(place) },
            horizontalArrangement = Arrangement.Start
        ) {
            // With matchHeightConstraintsFirst the square takes its size from the row's fixed
            // height rather than from the width, giving a 130dp by 130dp thumbnail. The drawable
            // shows while loading and when loading fails.
            GlideImage(
                imageModel = place.imageUrl,
                placeholder = painterResource(R.drawable.img_charging_point),
                error = painterResource(R.drawable.img_charging_point),
                previewPlaceholder = R.drawable.img_charging_point,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .aspectRatio(1f, matchHeightConstraintsFirst = true)
                    .clip(smallShape)
            )
            // weight(1f) gives the text column all of the row width left after the square image.
            Column(
                Modifier
                    .padding(start = SpacingTokens.space16)
                    .fillMaxHeight()
                    .weight(1f),
                verticalArrangement = Arrangement.Top
            ) {
                Row(horizontalArrangement = Arrangement.Start) {
                    // weight(1f) makes the name fill the row minus the saved icon, so a long name
                    // wraps to at most two lines and ends with an ellipsis instead of pushing the
                    // icon out.
                    Text(
                        text = place.name,
                        style = RdsTypography.typographyBody1(),
                        modifier = Modifier.padding(end = SpacingTokens.space8).weight(1f),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                    if (place.isSaved) {
                        SavedIcon(Modifier.padding(top = SpacingTokens.space8))
                    }
                }
                // A null schedule adds no line, so the column holds only the name row.
                place.schedule?.let { PlaceSchedule(it, Modifier.padding(top = SpacingTokens.space4)) }
            }
        }
    }
}

@Composable
fun TorvoRioListItemExpanded(place: TorvoRio, onClick: (place: TorvoRio) -> Unit) {
    // clip comes before clickable, so the tap ripple stays inside the medium rounded shape.
    Column(
        Modifier
            .clip(mediumShape)
            .clickable { onClick(place) }
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        // Without matchHeightConstraintsFirst, the square follows the full column width, so the
        // image is as tall as the item is wide.
        GlideImage(
            imageModel = place.imageUrl,
            placeholder = painterResource(R.drawable.img_charging_point),
            error = painterResource(R.drawable.img_charging_point),
            previewPlaceholder = R.drawable.img_charging_point,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .aspectRatio(1f)
                .clip(smallShape)
        )
        // This layout uses the larger title style, but the wrapping and saved-icon rules match the
        // compact layout.
        Row(horizontalArrangement = Arrangement.Start) {
            Text(
                text = place.name,
                style = RdsTypography.typographyTitle2(),
                modifier = Modifier.padding(end = SpacingTokens.space8).weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            if (place.isSaved) {
                SavedIcon(Modifier.padding(top = SpacingTokens.space8))
            }
        }
        place.schedule?.let { PlaceSchedule(it, Modifier.padding(top = SpacingTokens.space4)) }
    }
}

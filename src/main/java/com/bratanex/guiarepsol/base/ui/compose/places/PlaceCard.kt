/*
 * Draws the Compose cards for places in a list. PlaceCard wraps a Material card and chooses an
 * inner layout from the place's runtime subtype. Each inner layout makes its content clickable and
 * hands the typed place back through onClick. The TorvoRio and service-station layouts share a
 * pattern: a header row with an icon, a one-line name and a saved badge drawn toward the corner,
 * then optional lines that appear only when their value is non-null. The restaurant layout puts a
 * square image beside a text column. PlaceCardLoading is an empty card at the same 140dp height.
 */
package com.bratanex.guiarepsol.base.ui.compose.places

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.presentation.Place
import app.presentation.Place.TorvoRio
import app.presentation.Place.Restaurant
import app.presentation.Place.ServiceStation
import app.navigation2.RdsColors
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.ui.compose.RdsIcon
import com.bratanex.guiarepsol.ui.compose.mediumShape
import com.skydoves.landscapist.glide.GlideImage

/**
 * The restaurant and service-station layouts use these heights as fixed sizes. The TorvoRio layout
 * uses its value only as a minimum, so it can grow to fit its connectors.
 */
val RestaurantCardHeight = 140.dp
val ServiceStationCardHeight = 140.dp
val TorvoRioCardHeight = 140.dp

/**
 * A Place of any other subtype still gets the card shell, with empty content. The (Place) -> Unit
 * callback can be passed where a narrower callback such as (Restaurant) -> Unit is expected,
 * because function types are contravariant in their parameter.
 */
@Composable
fun PlaceCard(place: Place, onClick: (Place) -> Unit, modifier: Modifier = Modifier) {
    Card(modifier = modifier, shape = mediumShape) {
        when (place) {
            is Restaurant -> RestaurantCard(place = place, onClick = onClick)
            is ServiceStation -> ServiceStationCard(station = place, onClick = onClick)
            is TorvoRio -> TorvoRioCard(place = place, onClick = onClick)
            else -> {}
        }
    }
}

@Composable
fun PlaceCardLoading(modifier: Modifier = Modifier) {
    // The 140dp literal equals the fixed card heights, so a placeholder takes the same space as a
    // loaded restaurant or service-station card.
    Card(modifier = modifier.height(140.dp), shape = mediumShape) {
    }
}

@Composable
fun TorvoRioCard(place: TorvoRio, onClick: (TorvoRio) -> Unit) {
    // clickable comes before padding, so the padded margin also responds to taps. defaultMinSize
    // lets the column grow past 140dp when the schedule and connectors need more room.
    Column(
        modifier = Modifier
            .defaultMinSize(minHeight = TorvoRioCardHeight)
            .clickable { onClick(place) }
            .padding(SpacingTokens.space16)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RdsIcon(
                painter = painterResource(id = R.drawable.ic_charging_point),
                tint = RdsColors.iconTint,
            )

            // weight(1f) gives the name all the width the icon leaves over. This keeps the badge
            // at the row's end, and long names are cut to one line with an ellipsis.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = SpacingTokens.space8),
                text = place.name,
                style = RdsTypography.typographyBody1,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            if (place.isSaved) {
                // Shift the badge up and to the right, towards the card's corner
                val badgeOffset = with(LocalDensity.current) { 8.dp.toPx() }
                // graphicsLayer translation moves only where the badge is drawn, not its layout
                // slot, so row height and name width stay the same. For example, at density 2.0
                // the 8dp offset is 16px, so the badge draws 16px right and 16px up.
                SavedIcon(
                    modifier = Modifier
                        .align(Alignment.Top)
                        .graphicsLayer(
                            translationX = badgeOffset,
                            translationY = -badgeOffset,
                        )
                )
            }
        }


        // The schedule line is left out entirely when schedule is null.
        place.schedule?.let {
            PlaceSchedule(
                schedule = it,
                modifier = Modifier.padding(top = SpacingTokens.space8)
            )
        }

        // Connectors are always passed on, with no null check here.
        PlaceConnectors(connectors = place.connectors)
    }
}

@Composable
fun RestaurantCard(place: Restaurant, onClick: (Restaurant) -> Unit) {
    // The fixed height caps the row. The image's square aspect ratio then takes its width from
    // this height.
    Row(
        modifier = Modifier
            .height(RestaurantCardHeight)
            .clickable { onClick(place) }
    ) {
        // aspectRatio with matchHeightConstraintsFirst = true sizes the image from the height
        // first, giving a 140dp by 140dp square that is cropped to fill. The same placeholder
        // painter is shown while loading and on error.
        GlideImage(
            imageModel = place.imageUrl,
            modifier = Modifier.aspectRatio(1f, true),
            contentScale = ContentScale.Crop,
            placeHolder = painterResource(id = R.drawable.img_placeholder),
            error = painterResource(id = R.drawable.img_placeholder),
            previewPlaceholder = R.drawable.img_placeholder,
        )

        // weight(1f) takes the width left after the square image. fillMaxHeight gives the column
        // the full card height, which the Spacer below needs in order to push the distinction row
        // down.
        Column(
            modifier = Modifier
                .padding(
                    start = SpacingTokens.space16,
                    end = SpacingTokens.space8,
                    top = SpacingTokens.space12,
                    bottom = SpacingTokens.space8,
                )
                .fillMaxHeight()
                .weight(1f)
        ) {
            Row {
                Text(
                    modifier = Modifier
                        .padding(end = SpacingTokens.space8)
                        .weight(1f),
                    text = place.name,
                    style = RdsTypography.typographyBody1,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )

                // The saved badge takes precedence, so the new-place chip shows only for unsaved
                // places, and never both.
                if (place.isSaved) {
                    SavedIcon(modifier = Modifier.padding(top = SpacingTokens.space8))
                } else if (place.isNew) {
                    PlaceInfoChip(modifier = Modifier.padding(top = SpacingTokens.space8))
                }
            }

            Text(
                modifier = Modifier.padding(top = SpacingTokens.space4),
                text = place.type,
                style = RdsTypography.secondary(RdsTypography.typographyCaption),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            place.schedule?.let {
                PlaceSchedule(
                    schedule = it,
                    modifier = Modifier.padding(top = SpacingTokens.space4)
                )
            }

            // The weighted Spacer absorbs all spare height, so the distinction row sits at the
            // bottom of the card whether or not a schedule is shown.
            Spacer(Modifier.weight(1f))

            Row(verticalAlignment = Alignment.CenterVertically) {
                // Unlike the main image, this icon has no placeholder or error painter set.
                GlideImage(
                    imageModel = place.distinctionIconUrl,
                    modifier = Modifier.size(16.dp),
                    contentScale = ContentScale.Fit,
                    previewPlaceholder = R.drawable.img_placeholder,
                )

                // A null distinction becomes empty text, so the icon row is still laid out.
                Text(
                    modifier = Modifier.padding(start = SpacingTokens.space8),
                    text = place.distinction ?: "",
                    style = RdsTypography.secondary(RdsTypography.typographyCaption),
                )
            }
        }
    }
}

@Composable
fun ServiceStationCard(station: ServiceStation, onClick: (ServiceStation) -> Unit) {
    // The height here is fixed, not a minimum as in the TorvoRio layout, so the optional lines
    // below share the 140dp and cannot enlarge the card.
    Column(
        modifier = Modifier
            .height(ServiceStationCardHeight)
            .clickable { onClick(station) }
            .padding(SpacingTokens.space16)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            RdsIcon(
                painter = painterResource(id = R.drawable.ic_service_station),
                tint = RdsColors.iconTint,
            )

            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = SpacingTokens.space8),
                text = station.name,
                style = RdsTypography.typographyBody1,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            if (station.isSaved) {
                // Shift the badge up and to the right, towards the card's corner
                val badgeOffset = with(LocalDensity.current) { 8.dp.toPx() }
                SavedIcon(
                    modifier = Modifier
                        .align(Alignment.Top)
                        .graphicsLayer(
                            translationX = badgeOffset,
                            translationY = -badgeOffset,
                        )
                )
            }
        }

        station.schedule?.let {
            PlaceSchedule(
                schedule = it,
                modifier = Modifier.padding(top = SpacingTokens.space8)
            )
        }

        // The subtitle and the distance are shown as ready-made strings, each only when non-null,
        // in this order below the schedule.
        station.subTitle?.let {
            Text(
                modifier = Modifier.padding(top = SpacingTokens.space4),
                text = it,
                style = RdsTypography.secondary(RdsTypography.typographyCaption),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }

        // distanceFromOrigin is shown as text without any formatting here, so its wording comes
        // from the place itself.
        station.distanceFromOrigin?.let {
            Text(
                modifier = Modifier.padding(top = SpacingTokens.space4),
                text = it,
                style = RdsTypography.secondary(RdsTypography.typographyCaption),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

/*
 * Renders one route stop as a fixed-height Material card whose body depends on the runtime subtype
 * of Place. RouteStopCard wraps the card and hands the place to one of three layouts. Each layout
 * builds the same skeleton: a square remote image on the left, then a column with a name row,
 * optional detail lines and a trailing filler. Click and remove callbacks pass down unchanged and
 * are invoked with the concrete place, and the shared remove button is drawn only when the caller
 * sets showRemove.
 */
package com.bratanex.guiarepsol.features.route.detail.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.ui.compose.places.PlaceSchedule
import com.bratanex.guiarepsol.ui.compose.RdsIcon
import com.bratanex.guiarepsol.ui.compose.mediumShape
import com.bratanex.guiarepsol.ui.compose.smallShape

import com.skydoves.landscapist.glide.GlideImage

import app.navigation2.RdsColors
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens

import app.presentation.Place
import app.presentation.Place.TorvoRio
import app.presentation.Place.Restaurant
import app.presentation.Place.ServiceStation

/**
 * Shared by all three layouts. The height includes the inner padding, so the image and the text
 * column split what is left after it.
 */
private val CardHeight = 104.dp

/**
 * Small 24dp tap target. clip comes before background and clickable, so both the fill and the
 * touch ripple follow smallShape.
 */
@Composable
private fun RemoveButton(onRemove: () -> Unit) {
    Box(
        modifier = Modifier
            .size(24.dp)
            .clip(smallShape)
            .background(RdsColors.buttonBackground)
            .clickable { onRemove() },
        contentAlignment = Alignment.Center
    ) {
        RdsIcon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
    }
}

/**
 * The caller's modifier is applied before fillMaxWidth, so callers can add margins but the card
 * always spans the available width.
 */
@Composable
fun RouteStopCard(
    place: Place,
    showRemove: Boolean,
    onClick: (Place) -> Unit,
    onRemove: (Place) -> Unit,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = mediumShape,
        elevation = 1.dp
    ) {
        // A (Place) -> Unit callback is accepted where a subtype callback is expected because
        // function parameters are contravariant, so the caller still receives the stop as a Place.
        when (place) {
            is Restaurant -> RestaurantCard(place, showRemove, onClick, onRemove)
            is ServiceStation -> ServiceStationCard(place, showRemove, onClick, onRemove)
            is TorvoRio -> TorvoRioCard(place, showRemove, onClick, onRemove)
        }
    }
}

/**
 * Layout with a name of up to two lines and up to two schedule lines. The charging point drawable
 * is shown while loading, on error and in previews.
 */
@Composable
fun TorvoRioCard(
    place: TorvoRio,
    showRemove: Boolean,
    onClick: (TorvoRio) -> Unit,
    onRemove: (TorvoRio) -> Unit
) {
    // clickable sits before padding, so taps anywhere in the full card height, padding included,
    // count as a click.
    Row(
        modifier = Modifier
            .height(CardHeight)
            .clickable { onClick(place) }
            .padding(SpacingTokens.space8),
        horizontalArrangement = Arrangement.Start
    ) {
        // aspectRatio with height matched first makes a square whose side is the row height minus
        // the vertical padding. Crop fills that square without distortion.
        GlideImage(
            imageModel = place.imageUrl,
            modifier = Modifier
                .aspectRatio(1.0f, true)
                .clip(smallShape),
            placeHolder = painterResource(id = R.drawable.img_charging_point),
            error = painterResource(id = R.drawable.img_charging_point),
            previewPlaceholder = R.drawable.img_charging_point,
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.width(SpacingTokens.space16))
        // weight(1f) gives the text column whatever width remains after the image and the 16
        // spacing.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
        ) {
            Row(
                horizontalArrangement = Arrangement.Start
            ) {
                // Weighted, so the unweighted remove button is measured first. A long name then
                // ellipsizes instead of pushing the button off the card.
                Text(
                    text = place.name,
                    modifier = Modifier
                        .padding(end = SpacingTokens.space8)
                        .weight(1f),
                    style = RdsTypography.typographyBody1(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                if (showRemove) {
                    RemoveButton(onRemove = { onRemove(place) })
                }
            }
            // The schedule line is left out entirely when the place has none.
            place.schedule?.let {
                PlaceSchedule(
                    schedule = it,
                    modifier = Modifier.padding(top = SpacingTokens.space4),
                    style = RdsTypography.typographyCaption2(),
                    maxLines = 2
                )
            }
            // Absorbs spare height so the lines above stay pinned to the top of the column.
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

/**
 * Densest layout: a one-line name, type and schedule, plus a distinction row at the bottom, which
 * is why every line here is capped at one.
 */
@Composable
fun RestaurantCard(
    place: Restaurant,
    showRemove: Boolean,
    onClick: (Restaurant) -> Unit,
    onRemove: (Restaurant) -> Unit
) {
    Row(
        modifier = Modifier
            .height(CardHeight)
            .clickable { onClick(place) }
            .padding(SpacingTokens.space8),
        horizontalArrangement = Arrangement.Start
    ) {
        GlideImage(
            imageModel = place.imageUrl,
            modifier = Modifier
                .aspectRatio(1.0f, true)
                .clip(smallShape),
            placeHolder = painterResource(id = R.drawable.img_placeholder),
            error = painterResource(id = R.drawable.img_placeholder),
            previewPlaceholder = R.drawable.img_placeholder,
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.width(SpacingTokens.space16))
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
        ) {
            Row(
                horizontalArrangement = Arrangement.Start
            ) {
                // Limited to one line, unlike the other two layouts, because four rows must share
                // this card's fixed height.
                Text(
                    text = place.name,
                    modifier = Modifier
                        .padding(end = SpacingTokens.space8)
                        .weight(1f),
                    style = RdsTypography.typographyBody1(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                if (showRemove) {
                    RemoveButton(onRemove = { onRemove(place) })
                }
            }
            Text(
                text = place.type,
                style = RdsTypography.typographyCaption2(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            place.schedule?.let {
                PlaceSchedule(
                    schedule = it,
                    modifier = Modifier.padding(top = SpacingTokens.space4),
                    style = RdsTypography.typographyCaption2(),
                    maxLines = 1
                )
            }
            // Pushes the distinction row to the bottom edge however many lines are shown above it,
            // for example when schedule is null.
            Spacer(modifier = Modifier.weight(1f))
            // Built even when distinction is null. In that case only the icon slot and an empty
            // label are laid out.
            Row(
                modifier = Modifier.padding(bottom = SpacingTokens.space8),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // No placeholder or error painter is passed here, unlike the main image, and the
                // icon is fitted rather than cropped inside its 16dp box.
                GlideImage(
                    imageModel = place.distinctionIconUrl,
                    modifier = Modifier.size(16.dp),
                    previewPlaceholder = R.drawable.img_placeholder,
                    contentScale = ContentScale.Fit
                )
                // A null distinction maps to an empty string so Text always receives a value.
                Text(
                    text = place.distinction ?: "",
                    modifier = Modifier.padding(start = SpacingTokens.space8),
                    style = RdsTypography.secondary(RdsTypography.typographyCaption2())
                )
            }
        }
    }
}

/**
 * Same structure as TorvoRioCard, plus a one-line subtitle under the name and the service station
 * drawable as the fallback image.
 */
@Composable
fun ServiceStationCard(
    station: ServiceStation,
    showRemove: Boolean,
    onClick: (ServiceStation) -> Unit,
    onRemove: (ServiceStation) -> Unit
) {
    Row(
        modifier = Modifier
            .height(CardHeight)
            .clickable { onClick(station) }
            .padding(SpacingTokens.space8),
        horizontalArrangement = Arrangement.Start
    ) {
        GlideImage(
            imageModel = station.imageUrl,
            modifier = Modifier
                .aspectRatio(1.0f, true)
                .clip(smallShape),
            placeHolder = painterResource(id = R.drawable.img_service_station),
            error = painterResource(id = R.drawable.img_service_station),
            previewPlaceholder = R.drawable.img_service_station,
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.width(SpacingTokens.space16))
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
        ) {
            Row(
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = station.name,
                    modifier = Modifier
                        .padding(end = SpacingTokens.space8)
                        .weight(1f),
                    style = RdsTypography.typographyBody1(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                if (showRemove) {
                    RemoveButton(onRemove = { onRemove(station) })
                }
            }
            // A null subtitle is still emitted as empty text, so it keeps one line of height and
            // the schedule stays at the same position.
            Text(
                text = station.subTitle ?: "",
                style = RdsTypography.typographyCaption2(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            station.schedule?.let {
                PlaceSchedule(
                    schedule = it,
                    modifier = Modifier.padding(top = SpacingTokens.space4),
                    style = RdsTypography.typographyCaption2(),
                    maxLines = 1
                )
            }
            // Absorbs the remaining height so the name, subtitle and schedule stay at the top of
            // the column.
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

/*
 * Renders a route summary screen in Jetpack Compose: a header with the title, distance, time, stop
 * count and an open-in-maps button, above a list of route points. RouteSummary passes the same
 * summary and isLoading to both halves. While isLoading is true, both halves show placeholder
 * shapes and the button is disabled. When not loading, a null summary leaves the header values
 * blank and the list empty. The list is the origin, then each intermediate stop or an empty-state
 * card, then the destination, each drawn by RouteStop as an icon column with a dotted connector
 * beside its text. The click and remove callbacks reach only the stop cards, and onGoToMap reaches
 * only the empty-state button.
 */
package com.bratanex.guiarepsol.features.route.detail.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.ui.compose.DottedLine
import com.bratanex.guiarepsol.ui.compose.ButtonIcon
import com.bratanex.guiarepsol.ui.compose.ButtonSize
import com.bratanex.guiarepsol.ui.compose.DeviceSize
import com.bratanex.guiarepsol.ui.compose.LocalDeviceSize
import com.bratanex.guiarepsol.ui.compose.LocalIconColor as LocalIconTint
import com.bratanex.guiarepsol.ui.compose.LocalTextColor
import com.bratanex.guiarepsol.ui.compose.RdsButton
import com.bratanex.guiarepsol.ui.compose.RdsIcon
import com.bratanex.guiarepsol.ui.compose.mediumShape
import com.bratanex.guiarepsol.ui.compose.skeleton

import com.bratanex.guiarepsol.ui.compose.smallShape
import com.bratanex.guiarepsol.ui.compose.fillMaxWidthForDevice
import com.bratanex.guiarepsol.features.route.detail.ui.ComposableSingletonsRouteSummaryKt.destinationLoadingIcon
import com.bratanex.guiarepsol.features.route.detail.ui.ComposableSingletonsRouteSummaryKt.routeDestinationIcon
import com.bratanex.guiarepsol.features.route.detail.ui.ComposableSingletonsRouteSummaryKt.routeStopOriginIcon
import com.bratanex.guiarepsol.features.route.detail.ui.ComposableSingletonsRouteSummaryKt.stopLoadingProgressIcon
import com.bratanex.guiarepsol.features.route.detail.ui.ComposableSingletonsRouteSummaryKt.stopOriginLoadingIcon

import app.navigation2.RdsButtonColors
import app.navigation2.RdsColors
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens

import app.presentation.Place

import route.model.RouteStopPresentation
import route.model.RouteSummaryPresentation

/**
 * Stacks the header above the stop content in a column that fills its space. onGoToMap is passed
 * down as onAddStop because its only use is the button shown when there are no stops.
 */
@Composable
fun RouteSummary(
    summary: RouteSummaryPresentation?,
    isLoading: Boolean,
    onOpenRouteInMaps: () -> Unit,
    onClickPlace: (Place) -> Unit,
    onRemoveStop: (Place) -> Unit,
    onGoToMap: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        RouteSummaryHeader(
            summary = summary,
            isLoading = isLoading,
            onOpenRouteInMaps = onOpenRouteInMaps
        )

        RouteSummaryContent(
            summary = summary,
            isLoading = isLoading,
            onClickPlace = onClickPlace,
            onRemoveStop = onRemoveStop,
            onAddStop = onGoToMap
        )
    }
}

/**
 * Shows the header block. Its width follows the device size through widthRatio: full width on
 * Compact, half on Medium and 30% on Expanded. For example, Medium inside an 800dp-wide parent
 * gives a 400dp header.
 */
@Composable
private fun RouteSummaryHeader(
    summary: RouteSummaryPresentation?,
    isLoading: Boolean,
    onOpenRouteInMaps: () -> Unit
) {
    val deviceSize = LocalDeviceSize.current

    val widthRatio = when (deviceSize) {
        DeviceSize.Compact -> 1f
        DeviceSize.Medium -> 0.5f
        DeviceSize.Expanded -> 0.3f
    }

    // Modifier order matters here: the background comes after both paddings, so it colours only
    // the inner area and leaves the bottom and side margins uncoloured.
    Column(
        modifier = Modifier
            .fillMaxWidth(widthRatio)
            .padding(bottom = SpacingTokens.space20)
            .padding(horizontal = SpacingTokens.marginFor(deviceSize))
            .background(RdsColors.headerBackground)
    ) {
        // A null summary shows an empty title. A long title is cut to one line with an ellipsis.
        Text(
            text = summary?.title ?: "",
            style = RdsTypography.typographyBase.copy(
                fontSize = 20.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 32.sp
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = SpacingTokens.space16),
            horizontalArrangement = Arrangement.Start
        ) {
            // Each of the three info slots follows the same rule: a placeholder while loading, the
            // value with its icon when present, and nothing when the value is null.
            val distance = summary?.distance
            if (isLoading) {
                RouteSummaryHeaderInfoLoading()
            } else if (distance != null) {
                RouteSummaryHeaderInfo(distance, R.drawable.ic_car)
            }

            // Separators are drawn whatever the values are. If distance is null and not loading,
            // the row starts with a separator, and two missing values leave separators side by
            // side.
            RouteSummaryHeaderInfoSeparator(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(horizontal = SpacingTokens.space12)
            )

            val time = summary?.time
            if (isLoading) {
                RouteSummaryHeaderInfoLoading()
            } else if (time != null) {
                RouteSummaryHeaderInfo(text = time, icon = R.drawable.ic_clock)
            }

            RouteSummaryHeaderInfoSeparator(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(horizontal = SpacingTokens.space12)
            )

            val stopsNumber = summary?.stopsNumber
            if (isLoading) {
                RouteSummaryHeaderInfoLoading()
            } else if (stopsNumber != null) {
                RouteSummaryHeaderInfo(text = stopsNumber, icon = R.drawable.ic_location)
            }
        }

        // Disabled while loading, so onOpenRouteInMaps cannot fire during loading. It is enabled
        // again once loading ends, even if summary is null.
        RdsButton(
            text = stringResource(R.string.onroute_summay_openbrowser),
            onClick = onOpenRouteInMaps,
            size = ButtonSize.Small,
            colors = RdsButtonColors(
                backgroundColor = RdsColors.secondaryBackground,
                contentColor = RdsColors.secondaryContent,
                disabledBackgroundColor = RdsColors.secondaryDisabledBackground,
                disabledContentColor = RdsColors.secondaryDisabledContent
            ),
            icon = ButtonIcon.LeadingIcon(
                painterResource(R.drawable.ic_send)
            ),
            modifier = Modifier
                .fillMaxWidth(),
            enabled = !isLoading
        )
    }
}


/**
 * Placeholder for one header info slot: a 14dp square where the icon goes and a 48×14dp bar for
 * the text. Together they match the 14dp icon and caption line of RouteSummaryHeaderInfo, so the
 * row keeps its height when data arrives.
 */
@Composable
private fun RouteSummaryHeaderInfoLoading() {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(14.dp)
                .skeleton(shape = smallShape)
        )
        Spacer(modifier = Modifier.width(SpacingTokens.space4))
        Box(
            modifier = Modifier
                .size(width = 48.dp, height = 14.dp)
                .skeleton(shape = smallShape)
        )
    }
}

/**
 * Provides textPrimary through LocalIconTint and LocalTextColor to everything inside, so children
 * that read these composition locals get that colour without it being passed to them.
 */
@Composable
private fun RouteSummaryHeaderInfo(text: String, @DrawableRes icon: Int) {
    CompositionLocalProvider(
        LocalIconTint provides RdsColors.textPrimary,
        LocalTextColor provides RdsColors.textPrimary
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            RdsIcon(
                painter = painterResource(id = icon),
                modifier = Modifier.size(14.dp)
            )
            Spacer(modifier = Modifier.width(SpacingTokens.space4))
            Text(
                text = text,
                style = RdsTypography.typographyCaption,
            )
        }
    }
}

/**
 * Thin vertical divider, 1×10dp. The caller's modifier is applied before size and background, so
 * padding the caller adds surrounds the bar and is not coloured.
 */
@Composable
internal fun RouteSummaryHeaderInfoSeparator(modifier: Modifier = Modifier) {
    Spacer(
        modifier = modifier
            .size(width = 1.dp, height = 10.dp)
            .background(RdsColors.divider)
    )
}

/**
 * The outer box fills the space, paints the screen background and centres an inner box whose width
 * comes from fillMaxWidthForDevice. Inside, loading takes priority over data. A null summary when
 * not loading draws nothing, with no empty-state message.
 */
@Composable
private fun RouteSummaryContent(
    summary: RouteSummaryPresentation?,
    isLoading: Boolean,
    onClickPlace: (Place) -> Unit,
    onRemoveStop: (Place) -> Unit,
    onAddStop: () -> Unit
) {
    val deviceSize = LocalDeviceSize.current

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(RdsColors.background),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidthForDevice(deviceSize)
        ) {
            if (isLoading) {
                RouteStopsLoading()
            } else if (summary != null) {
                RouteStops(
                    summary = summary,
                    onClickPlace = onClickPlace,
                    onRemoveStop = onRemoveStop,
                    onGoToMap = onAddStop
                )
            }
        }
    }
}

/**
 * Builds the lazy list in a fixed order: a header item, the origin, then either one empty-state
 * item or one item per stop, then the destination. Three stops give six items (header, origin,
 * three stops, destination). No stops give four items, with RouteStopsEmpty in third place.
 */
@Composable
fun RouteStops(
    summary: RouteSummaryPresentation,
    onClickPlace: (Place) -> Unit,
    onRemoveStop: (Place) -> Unit,
    onGoToMap: () -> Unit
) {
    val deviceSize = LocalDeviceSize.current

    LazyColumn(modifier = Modifier.fillMaxSize()) {
        item {
            RouteStopsHeader(
                deviceSize = deviceSize,
                summary = summary
            )
        }
        item {
            RouteOrigin(
                stop = summary.origin,
                onSelect = onClickPlace,
                onRemove = onRemoveStop
            )
        }

        if (summary.stops.isEmpty()) {
            item {
                RouteStopsEmpty(onAddStop = onGoToMap)
            }
        } else {
            // Items are created by count and read back by index. Each stop row is therefore taken
            // from summary.stops at the time it is composed.
            items(summary.stops.size) { index ->
                RouteStopFromItem(
                    stop = summary.stops[index],
                    onSelect = onClickPlace,
                    onRemove = onRemoveStop
                )
            }
        }
        item {
            RouteDestination(
                stop = summary.destination,
                onSelect = onClickPlace,
                onRemove = onRemoveStop
            )
        }
    }
}

/**
 * Loading layout shaped like the loaded list: a large placeholder box, an origin row, two stop
 * rows with card placeholders, and a destination row. It is a scrollable Column rather than a lazy
 * list because the number of rows is fixed. The aspect ratio is 1.6 on Compact and 2.6 on wider
 * devices.
 */
@Composable
private fun RouteStopsLoading() {
    val deviceSize = LocalDeviceSize.current
    val aspectRatio = when (deviceSize) {
        DeviceSize.Compact -> 1.6f
        DeviceSize.Medium, DeviceSize.Expanded -> 2.6f
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(bottom = 32.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // Height comes from width through aspectRatio, measured after the horizontal padding. With
        // 320dp of width left, Compact gives a 200dp-tall box and Medium or Expanded about 123dp.
        Box(
            modifier = Modifier
                .padding(horizontal = SpacingTokens.space16)
                .padding(
                    top = SpacingTokens.gutterFor(deviceSize),
                    bottom = SpacingTokens.space32
                )
                .fillMaxWidth()
                .aspectRatio(aspectRatio)
                .skeleton(shape = mediumShape)
        )

        // The origin row has no card placeholder, but keeps its connector so the dotted line runs
        // down to the stops below.
        RouteStopLoading(
            showTextSkeleton = false,
            showConnector = true,
            content = { stopOriginLoadingIcon() }
        )

        // Always two stop placeholders, however many stops the loaded route turns out to have.
        repeat(2) {
            RouteStopLoading(
                showTextSkeleton = true,
                showConnector = true,
                content = { stopLoadingProgressIcon() }
            )
        }

        // Last row, so it draws no connector and the dotted line ends at the destination icon.
        RouteStopLoading(
            showTextSkeleton = false,
            showConnector = false,
            content = { destinationLoadingIcon() }
        )
    }
}

/**
 * Passes place as null, so no card is drawn. Because RouteStop uses onSelect and onRemove only
 * through the card, the origin can be neither selected nor removed, even though the callbacks are
 * forwarded.
 */
@Composable
internal fun RouteOrigin(
    stop: RouteStopPresentation,
    onSelect: (Place) -> Unit,
    onRemove: (Place) -> Unit
) {
    RouteStop(
        stopName = stop.stopName,
        pointName = stop.pointName,
        place = null,
        showConnector = true,
        isEditable = false,
        onSelect = onSelect,
        onRemove = onRemove,
        content = { routeStopOriginIcon() }
    )
}

/**
 * The only point type that can be interacted with: a card appears when stop.place is not null, and
 * its remove control follows stop.isEditable. RouteStopIcon chooses the icon from the stop.
 */
@Composable
internal fun RouteStopFromItem(
    stop: RouteStopPresentation,
    onSelect: (Place) -> Unit,
    onRemove: (Place) -> Unit
) {
    RouteStop(
        stopName = stop.stopName,
        pointName = stop.pointName,
        place = stop.place,
        showConnector = true,
        isEditable = stop.isEditable,
        onSelect = onSelect,
        onRemove = onRemove,
        content = {
            RouteStopIcon(stop = stop)
        }
    )
}

/**
 * Like the origin it shows no card. With showConnector false, the dotted line ends at this row.
 */
@Composable
internal fun RouteDestination(
    stop: RouteStopPresentation,
    onSelect: (Place) -> Unit,
    onRemove: (Place) -> Unit
) {
    RouteStop(
        stopName = stop.stopName,
        pointName = stop.pointName,
        place = null,
        showConnector = false,
        isEditable = false,
        onSelect = onSelect,
        onRemove = onRemove,
        content = { routeDestinationIcon() }
    )
}

/**
 * Lays out one route point as an icon column beside a text column. height(IntrinsicSize.Min) makes
 * the row as tall as its tallest child needs. The connector's fillMaxHeight then stretches it down
 * the whole text column, card included, so it meets the next row's icon. The callbacks are used
 * only when place is not null, through RouteStopCard.
 */
@Composable
private fun RouteStop(
    stopName: String,
    pointName: String,
    place: Place?,
    showConnector: Boolean,
    isEditable: Boolean,
    onSelect: (Place) -> Unit,
    onRemove: (Place) -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .padding(horizontal = SpacingTokens.space16),
        horizontalArrangement = Arrangement.Start
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier.size(24.dp),
                contentAlignment = Alignment.Center,
                content = content
            )
            // The connector starts space8 below the 24dp icon box and fills the rest of the row
            // height.
            if (showConnector) {
                DottedLine(
                    modifier = Modifier
                        .padding(top = SpacingTokens.space8)
                        .fillMaxHeight()
                        .width(IntrinsicSize.Min),
                    color = RdsColors.connector,
                    strokeWidth = 2.dp,
                    dashLength = 8.dp,
                    orientation = Orientation.Vertical
                )
            }
        }
        Spacer(modifier = Modifier.width(SpacingTokens.space8))
        Column {
            // Kept to one line, and clipped rather than ellipsized because no overflow is set. The
            // pointName below it has no line limit.
            Text(
                text = stopName,
                style = RdsTypography.typographyTitle2,
                maxLines = 1
            )
            Text(
                text = pointName,
                style = RdsTypography.typographyCaption2,
                modifier = Modifier.padding(top = SpacingTokens.space4)
            )

            // showRemove follows isEditable, which is false for the origin and destination. Those
            // two also pass a null place, so only intermediate stops reach this branch.
            if (place != null) {
                RouteStopCard(
                    place = place,
                    showRemove = isEditable,
                    onClick = onSelect,
                    onRemove = onRemove,
                    modifier = Modifier.padding(top = SpacingTokens.space16)
                )
            }

            // The trailing gap sits inside the text column, so it adds to the row height and the
            // connector also spans it down to the next row.
            Spacer(modifier = Modifier.height(SpacingTokens.space24))
        }
    }
}

/**
 * Shown in place of the stop rows when the route has none. A dotted line runs on the left,
 * continuing between the origin and destination connectors. Beside it is a box with a drawn
 * background behind an image, a title, a message and a button that calls onAddStop. The row uses
 * IntrinsicSize.Min so the line's fillMaxHeight matches the height of the card content.
 */
@Composable
internal fun RouteStopsEmpty(
    onAddStop: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .padding(horizontal = SpacingTokens.space16),
        verticalAlignment = Alignment.CenterVertically
    ) {
        DottedLine(
            modifier = Modifier
                .padding(start = SpacingTokens.space12)
                .fillMaxHeight()
                .width(IntrinsicSize.Min),
            color = RdsColors.connector,
            strokeWidth = 2.dp,
            dashLength = 8.dp,
            orientation = Orientation.Vertical
        )

        Spacer(modifier = Modifier.width(SpacingTokens.space20))

        Box(
            modifier = Modifier
                .padding(bottom = SpacingTokens.space24)
        ) {
            // Declared before the Column, so whatever drawRouteStopsEmpty paints appears
            // underneath the text and button.
            Canvas(
                modifier = Modifier.fillMaxSize()
            ) {
                drawRouteStopsEmpty()
            }

            // Horizontal and vertical paddings are applied separately, so the content is inset
            // space16 on both sides, space20 at the top and space12 at the bottom.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = SpacingTokens.space16
                    )
                    .padding(
                        top = SpacingTokens.space20,
                        bottom = SpacingTokens.space12
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(horizontalArrangement = Arrangement.Start) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_route_empty),
                        contentDescription = null,
                        modifier = Modifier.size(56.dp)
                    )
                }

                Text(
                    text = stringResource(id = R.string.route_detail_empty_title),
                    modifier = Modifier.padding(top = SpacingTokens.space16),
                    style = RdsTypography.typographyTitle2,
                    textAlign = TextAlign.Center
                )

                Text(
                    text = stringResource(id = R.string.route_detail_empty_message),
                    modifier = Modifier.padding(top = SpacingTokens.space8),
                    style = RdsTypography.typographyBody2,
                    textAlign = TextAlign.Center
                )

                // Always enabled. This is the only place onGoToMap, received here as onAddStop,
                // can be triggered.
                RdsButton(
                    text = stringResource(id = R.string.route_detail_empty_cta),
                    onClick = onAddStop,
                    size = ButtonSize.Small,
                    colors = RdsButtonColors(
                        backgroundColor = RdsColors.textBackground,
                        contentColor = RdsColors.textContent,
                        disabledBackgroundColor = RdsColors.textDisabledBackground,
                        disabledContentColor = RdsColors.textDisabledContent
                    ),
                    icon = ButtonIcon.TrailingIcon(
                        painter = painterResource(id = R.drawable.ic_arrow_right)
                    ),
                    modifier = Modifier.padding(top = SpacingTokens.space16)
                )
            }
        }
    }
}

/**
 * Placeholder version of RouteStop with the same row structure, intrinsic height and connector
 * rules. Bars stand in for the text: 127×24dp for the name and 54×16dp for the point. An optional
 * full-width 104dp block stands in for the place card.
 */
@Composable
private fun RouteStopLoading(
    showTextSkeleton: Boolean,
    showConnector: Boolean,
    content: @Composable BoxScope.() -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .padding(horizontal = SpacingTokens.space16)
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier.size(24.dp),
                contentAlignment = Alignment.Center,
                content = content
            )
            // As in RouteStop, the line fills the row height set by IntrinsicSize.Min. This is
            // taller when the card placeholder is shown, so each connector reaches the next
            // placeholder icon.
            if (showConnector) {
                DottedLine(
                    modifier = Modifier
                        .padding(top = SpacingTokens.space8)
                        .fillMaxHeight()
                        .width(IntrinsicSize.Min),
                    color = RdsColors.connector,
                    strokeWidth = 2.dp,
                    dashLength = 8.dp,
                    orientation = Orientation.Vertical
                )
            }
        }
        Spacer(modifier = Modifier.width(SpacingTokens.space8))
        Column {
            Spacer(
                modifier = Modifier
                    .size(width = 127.dp, height = 24.dp)
                    .skeleton(shape = smallShape)
            )
            Spacer(
                modifier = Modifier
                    .padding(top = SpacingTokens.space4)
                    .size(width = 54.dp, height = 16.dp)
                    .skeleton(shape = smallShape)
            )

            // Only the intermediate stop rows turn this on, matching the loaded layout where only
            // stops with a place carry a card. This block uses skeleton's default shape, unlike
            // the smallShape text bars.
            if (showTextSkeleton) {
                Spacer(
                    modifier = Modifier
                        .padding(top = SpacingTokens.space12)
                        .fillMaxWidth()
                        .height(104.dp)
                        .skeleton()
                )
            }

            // Same trailing gap as RouteStop, so the placeholder rows are spaced like the loaded
            // ones.
            Spacer(modifier = Modifier.height(SpacingTokens.space24))
        }
    }
}

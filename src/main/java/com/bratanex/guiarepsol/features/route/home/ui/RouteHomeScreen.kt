/*
 * Renders the route home screen: a header image, a title and subtitle, two tappable fields that
 * start route creation at the origin or the destination, and then either a loading skeleton or a
 * horizontal list of recent routes. RouteHomeScreen reads everything it shows from a
 * RouteHomeState and passes user input to a RouteCreationInjector. Field taps reach
 * injectJourneyPoint through OriginRoutePlaceholder, and card taps reach injectAction through
 * LastRoutes. LocalDeviceSize sets the image aspect ratio, the horizontal margins and the card
 * width. Colour locals are set for the whole screen and replaced for the card list.
 */
package com.bratanex.guiarepsol.features.route.home.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.bratanex.guiarepsol.R
import route.model.RouteCompactPresentation
import com.bratanex.guiarepsol.features.route.common.ui.RouteCompactCard
import com.bratanex.guiarepsol.features.route.common.ui.RouteCompactCardPlaceholder
import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationJourneyPoint
import com.bratanex.guiarepsol.ui.compose.DeviceSize
import com.bratanex.guiarepsol.ui.compose.LocalDeviceSize
import com.bratanex.guiarepsol.ui.compose.LocalAccentColor as LocalRdsAccentColor
import com.bratanex.guiarepsol.ui.compose.LocalIconColor as LocalRdsIconColor
import com.bratanex.guiarepsol.ui.compose.LocalTextColor as LocalRdsTextColor
import com.bratanex.guiarepsol.ui.compose.RdsIcon
import com.bratanex.guiarepsol.ui.compose.mediumShape
import com.bratanex.guiarepsol.ui.compose.skeleton
import com.skydoves.landscapist.glide.GlideImage
import app.navigation2.RdsColors
import app.navigation2.RdsColors.fromHex
import app.navigation2.RdsTypography
import app.navigation2.RdsTypography.alpha
import app.navigation2.SpacingTokens
import app.route.injection.RouteCreationInjector
import route.home.RouteHomeState

// Ancho fijo de card en DeviceSize.Medium y DeviceSize.Expanded.
private val CardWidth = 304.dp

/**
 * Draws two stacked 56dp fields beside an origin icon. The upper field reports Origin and the
 * lower one reports Destination to onStartRouteCreation. When myLocation is true, the upper field
 * shows the "my location" label in full body style. Otherwise it shows the origin hint in the
 * dimmed style.
 */
@Composable
fun OriginRoutePlaceholder(
    myLocation: Boolean,
    onStartRouteCreation: (RouteCreationJourneyPoint) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read once here so that both fields use the same horizontal margin.
    val size = LocalDeviceSize.current
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_origin_route),
            contentDescription = null,
            colorFilter = ColorFilter.tint(RdsColors.primaryContent),
        )
        Spacer(Modifier.width(SpacingTokens.space8))
        Column(
            verticalArrangement = Arrangement.Top,
        ) {
            // The clickable modifier comes after clip and before padding, so the ripple follows
            // the rounded shape and the whole field, padding included, accepts taps.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .clip(mediumShape)
                    .background(RdsColors.fieldBackground)
                    .clickable { onStartRouteCreation(RouteCreationJourneyPoint.Origin) }
                    .padding(horizontal = SpacingTokens.marginFor(size)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) lets the label take the free width, which pushes the geolocation icon
                // to the end of the row.
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(if (myLocation) R.string.route_creation_my_location else R.string.route_origin),
                    style = if (myLocation) RdsTypography.typographyBody1() else RdsTypography.typographyBody1().alpha(),
                )
                // The icon's alpha is the opposite of the label's: it is 0.4 when the current
                // location is already the origin, and fully opaque when the user still sees the
                // hint.
                RdsIcon(
                    modifier = Modifier.alpha(
                        alpha = if (myLocation) 0.4f else 1f,
                    ),
                    painter = painterResource(R.drawable.ic_geolocation),
                    contentDescription = null,
                )
            }
            Spacer(Modifier.height(SpacingTokens.space12))
            // The destination field always shows the dimmed hint, because the screen holds no
            // destination value to display.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .clip(mediumShape)
                    .background(RdsColors.fieldBackground)
                    .clickable { onStartRouteCreation(RouteCreationJourneyPoint.Destination) }
                    .padding(horizontal = SpacingTokens.marginFor(size)),
                contentAlignment = Alignment.CenterStart,
            ) {
                Text(
                    text = stringResource(R.string.route_destination),
                    style = RdsTypography.typographyBody1().alpha(),
                )
            }
        }
    }
}

//region Content
@Composable
fun RouteHomeScreen(
    state: RouteHomeState,
    actions: RouteCreationInjector,
) {
    // Lays out the screen in one vertically scrolling column.
    val systemUiController = rememberSystemUiController()
    val size = LocalDeviceSize.current

    // The effect is keyed only on the controller, so it runs when the controller is first
    // remembered and reads state.colorHex at that time.
    LaunchedEffect(systemUiController) {
        // A null colorHex falls back to the default status bar colour.
        val statusBarColor = state.colorHex?.let { Color.fromHex(it) } ?: RdsColors.statusBarDefault
        systemUiController.setStatusBarColor(statusBarColor)
    }

    // Text, icon and accent colours all default to primaryContent for every child. LastRoutes
    // replaces them for its cards.
    CompositionLocalProvider(
        LocalRdsTextColor provides RdsColors.primaryContent,
        LocalRdsIconColor provides RdsColors.primaryContent,
        LocalRdsAccentColor provides RdsColors.primaryContent,
    ) {
        // The bottom padding is applied after verticalScroll, so it sits inside the scrolled
        // content and appears only once the user reaches the end.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(RdsColors.screenBackground)
                .verticalScroll(rememberScrollState())
                .padding(bottom = SpacingTokens.marginFor(size)),
            verticalArrangement = Arrangement.Top,
        ) {
            // Worked example: on a 360dp-wide Compact or Medium screen, 3 / 1.6 = 1.875 gives an
            // image 192dp tall. On a 1200dp-wide Expanded screen, a ratio of 3 gives 400dp.
            val aspectR = when (size) {
                DeviceSize.Compact, DeviceSize.Medium -> 3f / 1.6f
                DeviceSize.Expanded -> 3f
            }

            GlideImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(aspectR),
                imageModel = state.imageUrl,
                previewPlaceholder = R.drawable.img_route_placeholder,
            )

            Text(
                text = stringResource(R.string.route_creation_home_title),
                modifier = Modifier
                    .padding(top = SpacingTokens.space32)
                    .padding(horizontal = SpacingTokens.marginFor(size)),
                style = RdsTypography.typographyH3(),
            )
            Text(
                text = stringResource(R.string.route_creation_home_subtitle),
                modifier = Modifier
                    .padding(top = SpacingTokens.space16)
                    .padding(horizontal = SpacingTokens.marginFor(size)),
                style = RdsTypography.typographyBody2(),
            )
            // The origin field shows "my location" only when location permission has been granted.
            OriginRoutePlaceholder(
                modifier = Modifier
                    .padding(top = SpacingTokens.space32)
                    .padding(horizontal = SpacingTokens.marginFor(size)),
                myLocation = state.hasLocationPermission,
                onStartRouteCreation = actions::injectJourneyPoint,
            )
            // The loading state takes priority over any stored routes. If the screen is not
            // loading and the list is empty, nothing is drawn below the fields.
            if (state.isLoading) {
                LastRoutesLoading(
                    modifier = Modifier.padding(vertical = SpacingTokens.space32),
                )
            } else if (state.lastRoutes.isNotEmpty()) {
                LastRoutes(
                    modifier = Modifier.padding(vertical = SpacingTokens.space32),
                    items = state.lastRoutes,
                    onClick = actions::injectAction,
                )
            }
        }
    }
}
//endregion

@Composable
fun LastRoutes(
    modifier: Modifier = Modifier,
    items: List<RouteCompactPresentation>,
    onClick: (item: RouteCompactPresentation) -> Unit,
) {
    // Shows a header above a horizontally scrolling row of route cards, and passes the tapped item
    // to onClick.
    val size = LocalDeviceSize.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            modifier = Modifier.padding(horizontal = SpacingTokens.marginFor(size)),
            text = stringResource(R.string.route_creation_home_last_routes),
            style = RdsTypography.typographyBody2(),
        )
        // Swaps the screen-wide colours for card colours. LocalContentColor is set as well, so
        // material Text inside the cards takes the card colour too.
        CompositionLocalProvider(
            LocalRdsTextColor provides RdsColors.cardContent,
            LocalContentColor provides RdsColors.cardContent,
            LocalRdsAccentColor provides RdsColors.cardAccent,
        ) {
            // BoxWithConstraints exposes maxWidth, which the Compact card width needs.
            BoxWithConstraints() {
                val marginValue = SpacingTokens.marginFor(size)
                val width = when (size) {
                    DeviceSize.Compact -> {
                        // Worked example: with a 360dp maxWidth and a 16dp margin, cardWidth is
                        // 328dp. When there are two or more items, each card is 295.2dp wide so
                        // that the next card peeks into view. A single card takes the full 328dp.
                        val cardWidth = maxWidth - marginValue * 2
                        if (items.size > 1) cardWidth * 0.9f
                        else cardWidth
                    }

                    // On larger screens every card has the fixed CardWidth of 304dp, whatever the
                    // available width.
                    DeviceSize.Medium, DeviceSize.Expanded -> CardWidth
                }
                // The margin is content padding rather than a modifier, so the first card lines up
                // with the header text while the row still scrolls to the screen edges.
                LazyRow(
                    contentPadding = PaddingValues(
                        horizontal = marginValue,
                        vertical = SpacingTokens.space8,
                    ),
                    horizontalArrangement = Arrangement.spacedBy(SpacingTokens.space16),
                ) {
                    // Items are keyed by id, so Compose keeps each card's state when the list
                    // changes order. LazyRow requires keys to be unique, so duplicate ids throw an
                    // exception. A null contentType puts all cards in one type for reuse.
                    items(
                        count = items.size,
                        key = { items[it].id },
                        contentType = { null },
                    ) { index ->
                        RouteCompactCard(
                            modifier = Modifier.width(width),
                            route = items[index],
                            onClick = onClick
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shown while routes load. The header uses the real string so that its skeleton matches the final
 * text size.
 */
@Composable
fun LastRoutesLoading(modifier: Modifier = Modifier) {
    val size = LocalDeviceSize.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.route_creation_home_last_routes),
            modifier = Modifier.padding(horizontal = SpacingTokens.marginFor(size)).skeleton(),
            style = RdsTypography.typographyBody2(),
        )
        // A single full-width placeholder card stands in for the row. It uses the same margin and
        // vertical spacing as the loaded list, which keeps the layout steady when the content
        // replaces it.
        RouteCompactCardPlaceholder(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = SpacingTokens.marginFor(size),
                    vertical = SpacingTokens.space8,
                )
        )
    }
}

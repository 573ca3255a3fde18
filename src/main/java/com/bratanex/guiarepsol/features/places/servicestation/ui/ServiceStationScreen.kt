/*
 * Builds the detail screen of a service station in Compose from a ServiceStationState and sends
 * user actions to a ServiceStationComponent. serviceStationScreen draws the header when a station
 * is present, then a tab row built from state.pages, then the body of the page marked selected: a
 * promotions list, a products grid or a list of service sections. A tab tap only calls
 * actions.onPageSelected, so the body changes only when the caller passes in a new state with
 * another page selected. Each layout reads LocalDeviceSize to pick its margins and to use two
 * columns on Compact devices and four otherwise.
 */
package com.bratanex.guiarepsol.features.places.servicestation.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.skydoves.landscapist.glide.GlideImage

import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.ui.compose.places.PlaceSchedule
import com.bratanex.guiarepsol.ui.compose.ButtonIcon
import com.bratanex.guiarepsol.ui.compose.ButtonSize
import com.bratanex.guiarepsol.ui.compose.DeviceSize
import com.bratanex.guiarepsol.ui.compose.LocalDeviceSize
import com.bratanex.guiarepsol.ui.compose.RdsButton
import com.bratanex.guiarepsol.ui.compose.RdsIcon
import com.bratanex.guiarepsol.ui.compose.RdsTabs
import com.bratanex.guiarepsol.ui.compose.Skeleton
import com.bratanex.guiarepsol.ui.compose.mediumShape

import app.navigation2.RdsButtonColors
import app.navigation2.RdsColors
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens

import app.servicestation.injection.ServiceStationComponent

import app.map.model.ServiceStationService
import servicestation.ServiceStationHeaderData
import servicestation.ServiceStationPageTab
import servicestation.ServiceStationProduct
import servicestation.ServiceStationProductsPage
import servicestation.ServiceStationPromotion
import servicestation.ServiceStationPromotionsPage
import servicestation.ServiceStationServiceSectionPresentation
import servicestation.ServiceStationServicesPage
import servicestation.ServiceStationState

/**
 * Fixed width of the go-to-place button on Medium and Expanded devices; on Compact devices the
 * button fills the width instead.
 */
val goToPlaceButtonWidth = 370.dp

/**
 * Draws one titled section of services as a wrapping grid, with a more/less toggle when the
 * section holds more than 18 services. The collapsed flag is remembered inside this composable, so
 * each section keeps its own toggle apart from the others.
 */
@Composable
internal fun serviceSection(
    section: ServiceStationServiceSectionPresentation,
) {
    val elements = section.services
    // Sections with more than 18 services start collapsed to the first 18
    var isCollapsed by remember { mutableStateOf(elements.count() > 18) }
    // With 25 services this is the first 18 while collapsed and all 25 once expanded.
    val displayedElements =
        if (isCollapsed) {
            elements.take(18)
        } else {
            elements
        }

    // Number of items per line of the flow layout; each item's width is the section width divided
    // by this count.
    val itemsPerRow = when (LocalDeviceSize.current) {
        DeviceSize.Compact -> 2
        DeviceSize.Medium,
        DeviceSize.Expanded,
        -> 4
    }
    // BoxWithConstraints exposes the incoming maximum width, which is needed to size each item as
    // a fixed share of the section.
    BoxWithConstraints {
        val maxWidth = maxWidth
        // animateContentSize animates the height change when the section is expanded or collapsed.
        Column(modifier = Modifier.animateContentSize()) {
            Text(
                text = section.title,
                style = RdsTypography.typographyTitle2
            )

            // FlowRow starts a new line when items run out of room; since each box is exactly
            // maxWidth / itemsPerRow wide, each line holds itemsPerRow items, e.g. 360dp on
            // Compact gives 180dp boxes, two per line.
            FlowRow(
                mainAxisAlignment = MainAxisAlignment.Start,
                crossAxisSpacing = SpacingTokens.space16,
                modifier = Modifier.padding(
                    top = SpacingTokens.space24,
                    bottom = SpacingTokens.space8
                )
            ) {
                // Services are composed eagerly rather than lazily, so an expanded section
                // composes every one of its items at once.
                displayedElements.forEach { element ->
                    Box(modifier = Modifier.width(maxWidth / itemsPerRow)) {
                        serviceStationItem(element)
                    }
                }
            }

            // The test uses the full list, not displayedElements, so the toggle stays visible
            // while expanded; a section of exactly 18 services gets no toggle.
            if (elements.count() > 18) {
                // The angle animates to 180 degrees while collapsed and back to 0 once expanded,
                // turning the arrow icon between its two directions.
                val deg by animateFloatAsState(
                    targetValue = if (isCollapsed) 180f else 0f
                )
                // The clip comes before clickable so the press feedback stays inside mediumShape;
                // flipping isCollapsed recomposes the section with the other list of services.
                Row(
                    modifier = Modifier
                        .clip(mediumShape)
                        .clickable { isCollapsed = !isCollapsed }
                        .padding(vertical = SpacingTokens.space12),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label names the action the tap will perform: the more-items text while
                    // collapsed, the less-items text while expanded.
                    Text(
                        text = stringResource(
                            if (isCollapsed) {
                                R.string.advanced_filters_more_items
                            } else {
                                R.string.advanced_filters_less_items
                            }
                        ),
                        color = RdsColors.textPrimary,
                        style = RdsTypography.typographyButtonSmall,
                    )
                    RdsIcon(
                        painterResource(R.drawable.ic_arrow_up),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = SpacingTokens.space8)
                            .rotate(deg),
                    )
                }
            }
        }
    }
}

/**
 * Entry point of the screen; it reads everything from state and reports taps through actions,
 * holding no state of its own.
 */
@Composable
fun serviceStationScreen(
    state: ServiceStationState,
    actions: ServiceStationComponent
){
    val deviceSize = LocalDeviceSize.current
    // Skeleton receives state.isLoading and wraps all content, with outer padding taken from the
    // device-size margin and gutter tokens.
    Skeleton(
        isLoading = state.isLoading,
        modifier = Modifier
            .fillMaxSize()
            .padding(
                horizontal = SpacingTokens.marginFor(deviceSize),
                vertical = SpacingTokens.gutterFor(deviceSize)
            )
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // With no station the header is skipped and the tabs sit at the top.
            state.station?.let {
                header(header = it, actions)
            }
            // weight(1f) gives the tabs and page body all the height left after the header and the
            // optional pay bar, which keeps that bar at the bottom.
            Column(
                modifier = Modifier.weight(1f)
            ){
                // Each page is wrapped in a ServiceStationPageTab; the cast in onTabSelected
                // relies on RdsTabs handing back one of these same objects, and the page it wraps
                // is passed to onPageSelected.
                RdsTabs(
                    tabs = state.pages.map(::ServiceStationPageTab),
                    onTabSelected = { tab -> actions.onPageSelected((tab as ServiceStationPageTab).page) }
                )
                // The first page with isSelected set chooses the body; if none is selected, or its
                // type is none of the three, nothing is drawn below the tabs.
                when (val selectedPage = state.pages.firstOrNull { it.isSelected }) {
                    is ServiceStationPromotionsPage -> {
                        promotions(promotions = selectedPage.promotions)
                    }
                    is ServiceStationProductsPage -> {
                        products(products = selectedPage.products)
                    }
                    is ServiceStationServicesPage -> {
                        services(sections = selectedPage.sections)
                    }
                    else -> Unit
                }
            }
            // The pay bar appears only when station is non-null and its hasWayletAction flag is
            // true; a null station or a false flag hides it.
            if (state.station?.hasWayletAction == true) {
                // The shadow and card background set the bar apart from the content above it.
                Box(
                    modifier = Modifier
                        .shadow(8.dp)
                        .background(RdsColors.cardBackground)
                        .padding(SpacingTokens.space16),
                ) {
                    RdsButton(
                        text = stringResource(R.string.gas_station_detail_pay_in_waylet),
                        onClick = { actions.onPayInWaylet() },
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }
    }
}

/**
 * Top block of the screen: station name, optional address, municipality, schedule and phone button
 * beside a fixed image, then an optional go-to-place button below.
 */
@Composable
internal fun header(header: ServiceStationHeaderData, actions: ServiceStationComponent) {
    val deviceSize = LocalDeviceSize.current
    Column(
        modifier = Modifier.padding(
            horizontal = SpacingTokens.marginFor(deviceSize),
            vertical = SpacingTokens.gutterFor(deviceSize),
        ),
    ) {
        // The text column takes weight(1f) so it shrinks and wraps, leaving the image at its own
        // size on the right.
        Row {
            Column(
                Modifier
                    .weight(1f)
                    .padding(end = SpacingTokens.space24)
            ) {
                Text(
                    text = header.name,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = RdsTypography.typographyTitle1,
                )
                // Each optional field below is drawn only when non-null, so missing data leaves no
                // blank gap.
                header.address?.let { subtitle ->
                    Text(
                        text = subtitle,
                        modifier = Modifier.padding(top = SpacingTokens.space8),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = RdsTypography.typographyCaption,
                    )
                }
                header.municipality?.let { details ->
                    Text(
                        text = details,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = RdsTypography.typographyCaption,
                    )
                }
                header.statusInfo?.let { status ->
                    PlaceSchedule(
                        schedule = status,
                        modifier = Modifier.padding(top = SpacingTokens.space8),
                        maxLines = 1,
                    )
                }
                // The button shows the number as its label, but onClick calls onCallPhone with no
                // argument, so the number itself is not passed back from here.
                header.phoneNumber?.let { phone ->
                    RdsButton(
                        phone,
                        onClick = { actions.onCallPhone() },
                        colors = RdsButtonColors(
                            backgroundColor = RdsColors.buttonPrimaryBackground,
                            contentColor = RdsColors.buttonPrimaryContent,
                            disabledBackgroundColor = RdsColors.buttonPrimaryDisabledBackground,
                            disabledContentColor = RdsColors.buttonPrimaryDisabledContent,
                        ),
                        padding = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
                        icon = ButtonIcon.LeadingIcon(painterResource(R.drawable.ic_phone)),
                        size = ButtonSize.Small,
                    )
                }
            }

            Image(
                painter = painterResource(R.drawable.img_service_station),
                contentDescription = null,
            )
        }

        // Hidden when coordinate is null; onOpenInMaps takes no argument, so the coordinate is not
        // passed from here.
        if (header.coordinate != null) {
            RdsButton(
                text = stringResource(R.string.gas_station_detail_go_to_place),
                modifier = Modifier
                    .padding(top = SpacingTokens.space4)
                    .then(
                        when (deviceSize) {
                            // Compact devices fill the row; larger sizes use goToPlaceButtonWidth
                            // so the button does not stretch across a wide screen.
                            DeviceSize.Compact -> Modifier.fillMaxWidth()
                            DeviceSize.Medium,
                            DeviceSize.Expanded,
                            -> Modifier.width(goToPlaceButtonWidth)
                        }
                    ),
                onClick = { actions.onOpenInMaps() },
                colors = RdsButtonColors(
                    backgroundColor = RdsColors.buttonSecondaryBackground,
                    contentColor = RdsColors.buttonSecondaryContent,
                    disabledBackgroundColor = RdsColors.buttonSecondaryDisabledBackground,
                    disabledContentColor = RdsColors.buttonSecondaryDisabledContent,
                ),
                size = ButtonSize.Small,
                icon = ButtonIcon.LeadingIcon(painterResource(R.drawable.ic_send)),
            )
        }
    }
}

/**
 * One product cell: a 40dp rounded image beside the product name, with an optional detail line
 * under it.
 */
@Composable
internal fun product(product: ServiceStationProduct) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // GlideImage loads imageUrl asynchronously; previewPlaceholder is the image shown in
        // Compose previews in place of a network load.
        GlideImage(
            imageModel = product.imageUrl,
            modifier = Modifier
                .size(40.dp)
                .clip(mediumShape),
            previewPlaceholder = R.drawable.img_placeholder
        )

        Column(
            Modifier.padding(start = SpacingTokens.space8)
        ) {
            Text(
                text = product.name,
                maxLines = 1,
                style = RdsTypography.secondary(RdsTypography.typographyCaption2),
            )
            // detail is optional; without it the cell shows only the name.
            product.detail?.let { detail ->
                Text(
                    text = detail,
                    style = RdsTypography.typographyH4,
                )
            }
        }
    }
}

/**
 * Products tab body: a title over a lazy grid of product cells.
 */
@Composable
internal fun products(products: List<ServiceStationProduct>) {
    val deviceSize = LocalDeviceSize.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(RdsColors.background)
            .padding(horizontal = SpacingTokens.marginFor(deviceSize))
    ) {
        Text(
            text = stringResource(R.string.gas_station_detail_products_title),
            modifier = Modifier.padding(top = SpacingTokens.space16),
            style = RdsTypography.typographyTitle2,
        )

        // Fixed column count of 2 on Compact and 4 otherwise; e.g. 9 products on Compact fill 5
        // rows, the last holding one cell.
        LazyVerticalGrid(
            columns = GridCells.Fixed(
                when (deviceSize) {
                    DeviceSize.Compact -> 2
                    DeviceSize.Medium,
                    DeviceSize.Expanded,
                    -> 4
                }
            ),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 0.dp, vertical = SpacingTokens.space16),
            verticalArrangement = Arrangement.spacedBy(SpacingTokens.space24),
            horizontalArrangement = Arrangement.spacedBy(SpacingTokens.space16),
        ){
            // The grid composes only the cells in view.
            items(products) { item ->
                product(product = item)
            }
        }
    }
}

/**
 * One promotion row: a 24dp image beside a title cut to two lines and a description with no line
 * limit.
 */
@Composable
internal fun promotion(promotion: ServiceStationPromotion) {
    Row(
        modifier = Modifier
            .padding(vertical = SpacingTokens.space8),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        GlideImage(
            imageModel = promotion.imageUrl,
            modifier = Modifier.size(24.dp),
            previewPlaceholder = R.drawable.img_placeholder
        )

        Column(
            Modifier.padding(start = SpacingTokens.space8)
        ) {
            Text(
                text = promotion.title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = RdsTypography.typographyBody2,
            )
            // The description has no maxLines, so long text makes the row taller.
            Text(
                text = promotion.description,
                style = RdsTypography.secondary(RdsTypography.typographyCaption2),
                modifier = Modifier.padding(top = SpacingTokens.space4),
            )
        }
    }
}

/**
 * Promotions tab body: a title over a lazily built vertical list.
 */
@Composable
internal fun promotions(promotions: List<ServiceStationPromotion>) {
    val deviceSize = LocalDeviceSize.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(RdsColors.background)
            .padding(horizontal = SpacingTokens.marginFor(deviceSize))
    ) {
        Text(
            text = stringResource(R.string.gas_station_detail_promotions_title),
            modifier = Modifier.padding(top = SpacingTokens.space16),
            style = RdsTypography.typographyTitle2,
        )

        // Inside the Column, fillMaxSize lets the LazyColumn take the height left below the title
        // and scroll its own items.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 0.dp, vertical = SpacingTokens.space16),
            verticalArrangement = Arrangement.spacedBy(SpacingTokens.space16),
        ){
            items(promotions) { item ->
                promotion(promotion = item)
            }
        }
    }
}

/**
 * Services tab body: each section becomes one lazy item drawn by serviceSection, spaced 24dp
 * apart.
 */
@Composable
internal fun services(sections: List<ServiceStationServiceSectionPresentation>) {
    val deviceSize = LocalDeviceSize.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(RdsColors.background)
            .padding(horizontal = SpacingTokens.marginFor(deviceSize))
    ) {
        // Unlike the other two tabs there is no title here; each section draws its own heading.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 0.dp, vertical = SpacingTokens.space16),
            verticalArrangement = Arrangement.spacedBy(SpacingTokens.space24),
        ){
            items(sections) { section ->
                serviceSection(section = section)
            }
        }
    }
}

/**
 * One service of a section: its icon and its name on one line.
 */
@Composable
private fun serviceStationItem(service: ServiceStationService) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Fixed 20dp icon loaded from iconUrl.
        GlideImage(
            imageModel = service.iconUrl,
            previewPlaceholder = R.drawable.img_placeholder,
            modifier = Modifier.size(20.dp),
        )
        // One line with ellipsis keeps each service on a single row, so the fixed widths set in
        // serviceSection line up.
        Text(
            modifier = Modifier.padding(start = SpacingTokens.space8),
            text = service.name,
            style = RdsTypography.secondary(RdsTypography.typographyCaption2),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/*
 * Draws a horizontally scrolling row of map filter chips and sends taps to a MapFilterActions.
 * MapFilters works out once per filters list whether anything is selected and, when showAll is
 * set, puts a round "all filters" button first. Each filter shown on the map then becomes a pill
 * card. The card's border, leading icon and trailing arrow depend on which sealed MapFilter state
 * it is in. Leading icons are remote images loaded with Glide, tinted when the MapIcon carries a
 * colour string, and they share the top-level iconSize and defaultColor.
 */
package com.bratanex.guiarepsol.features.explore.main.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.features.explore.main.presentation.MapFilter
import com.bratanex.guiarepsol.ui.compose.LocalIconColor
import com.bratanex.guiarepsol.ui.compose.RdsIcon
import com.skydoves.landscapist.glide.GlideImage
import app.navigation2.RdsColors
import app.navigation2.RdsColors.parse
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens
import mapui.MapIcon
import actions.MapFilterActions

@Composable
fun MapFilters(
    filters: List<MapFilter>,
    actions: MapFilterActions,
    showAll: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(horizontal = SpacingTokens.space16),
) {
    // True when at least one filter is selected
    val anySelected = remember(filters) {
        // Is only recomputed when the filters key stops being equal to the previous one. Any
        // MultipleSelected or SingleSelected entry makes it true, and an empty list gives false.
        filters.any {
            when (it) {
                is MapFilter.UnSelected -> false
                is MapFilter.MultipleSelected, is MapFilter.SingleSelected -> true
            }
        }
    }
    LazyRow(
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(SpacingTokens.space8)
    ) {
        if (showAll) {
            item {
                AllFilters(selected = anySelected, onClick = actions::onSelectAllFilters)
            }
        }
        // Keys come from each filter's id, so ids must be unique within the list. Filters not
        // shown in the map still take a keyed slot but emit nothing, and the spacedBy gap is not
        // added around empty items.
        items(filters.size, key = { filters[it].id }) { index ->
            val filter = filters[index]
            if (filter.isShownInMap()) {
                Filter(filter = filter, onFilterSelected = actions::onFilterSelected)
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AllFilters(selected: Boolean, onClick: () -> Unit) {
    // The colours swap with selection: when selected, the background is primary and the icon is
    // onPrimary; otherwise the background is onPrimary and the icon is primary.
    val background = if (selected) defaultColor else RdsColors.onPrimary
    val tint = if (selected) RdsColors.onPrimary else defaultColor
    // The tint is published through LocalIconColor as well as passed straight to RdsIcon, so both
    // routes to the icon colour agree.
    CompositionLocalProvider(LocalIconColor provides tint) {
        Card(
            onClick = onClick,
            shape = CircleShape,
            backgroundColor = background
        ) {
            RdsIcon(
                painterResource(R.drawable.ic_filters_all), null, Modifier.padding(SpacingTokens.space12),
                tint = tint
            )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Filter(filter: MapFilter, onFilterSelected: (MapFilter) -> Unit) {
    val shape = RoundedCornerShape(50)
    // A SingleSelected filter is outlined in its own icon colour when that colour is present, and
    // in primary otherwise. MultipleSelected always uses primary.
    val borderColor = when (filter) {
        is MapFilter.UnSelected -> Color.Unspecified
        is MapFilter.MultipleSelected -> defaultColor
        is MapFilter.SingleSelected -> {
            filter.icon?.color?.let { Color.parse(it) } ?: defaultColor
        }
    }
    Card(
        onClick = { onFilterSelected.invoke(filter) },
        shape = shape
    ) {
        Row(
            modifier = Modifier
                .height(40.dp)
                .border(1.dp, borderColor, shape)
                .padding(SpacingTokens.space4),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When there is no count or icon, a 4dp spacer takes the place of the leading slot, so
            // the label does not sit against the edge.
            when (filter) {
                is MapFilter.MultipleSelected -> if (filter.showCount) MultipleSelectedIcon(
                    filter
                ) else Spacer(Modifier.width(SpacingTokens.space4))
                is MapFilter.SingleSelected -> if (filter.icon != null) SingleSelectedIcon(
                    filter.icon!!
                ) else Spacer(Modifier.width(SpacingTokens.space4))
                is MapFilter.UnSelected -> if (filter.icon != null) UnSelectedIcon(
                    filter.icon!!
                ) else Spacer(Modifier.width(SpacingTokens.space4))
            }
            Text(filter.text, Modifier.padding(horizontal = SpacingTokens.space8), maxLines = 1)
            // The down arrow marks filters that open a choice: always for MultipleSelected, for
            // SingleSelected only when isMultiSelection is set, and never for UnSelected.
            if (when (filter) {
                    is MapFilter.MultipleSelected -> true
                    is MapFilter.SingleSelected -> filter.isMultiSelection
                    is MapFilter.UnSelected -> false
                }
            ) {
                RdsIcon(
                    painterResource(R.drawable.ic_arrow_down), null, Modifier
                        .padding(end = SpacingTokens.space16)
                        .size(16.dp), tint = defaultColor
                )
            }
        }
    }
}

@Composable
fun MultipleSelectedIcon(filter: MapFilter.MultipleSelected) {
    // graphicsLayer takes pixels, so 2dp is converted with the current density; at density 3 this
    // gives 6px. The shift pushes the count back down after its 4dp bottom padding.
    val translationY = LocalDensity.current.run { 2.dp.toPx() }
    Box(
        modifier = Modifier
            .size(iconSize)
            .background(defaultColor, shape = CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = filter.count.toString(),
            modifier = Modifier
                .padding(bottom = SpacingTokens.space4)
                .graphicsLayer(translationY = translationY),
            color = RdsColors.onPrimary,
            style = RdsTypography.typographyBody1()
        )
    }
}

@Composable
fun SingleSelectedIcon(icon: MapIcon) {
    // A coloured selected icon draws an onPrimary glyph on a solid circle of the icon colour,
    // which reverses the unselected look.
    val color = icon.color
    if (color != null) {
        TintedIcon(icon.url, RdsColors.onPrimary, Color.parse(color))
    } else {
        NormalIcon(icon.url)
    }
}

@Composable
fun UnSelectedIcon(icon: MapIcon) {
    val color = icon.color
    if (color != null) {
        val tint = Color.parse(color)
        // The unselected look keeps the glyph in full colour over a 10% alpha wash of the same
        // colour, so both come from one parsed value.
        TintedIcon(icon.url, tint, tint.copy(alpha = 0.1f))
    } else {
        NormalIcon(icon.url)
    }
}

@Composable
fun TintedIcon(url: String, tint: Color, background: Color) {
    Box(
        modifier = Modifier
            .size(iconSize)
            .background(background, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // ColorFilter.tint recolours every drawn pixel of the loaded image with the tint, which is
        // why the URL image can follow the filter's colour.
        GlideImage(
            imageModel = url,
            modifier = Modifier.padding(SpacingTokens.space8),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(tint),
            placeholder = R.drawable.img_placeholder
        )
    }
}

@Composable
fun NormalIcon(url: String) {
    // Size is applied before padding, so the slot stays iconSize wide while the image draws within
    // the space left after space8 on each side.
    GlideImage(
        imageModel = url,
        modifier = Modifier
            .size(iconSize)
            .padding(SpacingTokens.space8),
        contentScale = ContentScale.Fit,
        placeholder = R.drawable.img_placeholder
    )
}

/**
 * Shared by the count badge, the tinted circle and the plain icon, so every leading slot has the
 * same width.
 */
val iconSize = 32.dp
val defaultColor = RdsColors.primary

/*
 * Renders the places bottom sheet as a header row over a body that depends on the list state: a
 * paged results grid, an empty-results message, or nothing. PlacesSheet passes the
 * PlacesListActions callbacks down, with ordering going to the header and paging and place clicks
 * going to the grid. The device size from LocalDeviceSize sets column count, gutters and margins
 * throughout. The sheet's expandFraction only affects the header, where a collapse arrow appears
 * once the sheet is more than half open.
 */
package com.bratanex.guiarepsol.features.explore.main.ui

import actions.PlacesListActions
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.navigation2.LazyGridEndChecker
import app.navigation2.RdsButtonColors
import app.navigation2.RdsColors
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens
import com.bratanex.guiarepsol.R
import app.presentation.Place
import com.bratanex.guiarepsol.base.ui.compose.places.list.PlaceListItem
import com.bratanex.guiarepsol.features.explore.main.presentation.PlacesListState
import com.bratanex.guiarepsol.ui.compose.ButtonSize
import com.bratanex.guiarepsol.ui.compose.DeviceSize
import com.bratanex.guiarepsol.ui.compose.Divider
import com.bratanex.guiarepsol.ui.compose.LocalDeviceSize
import com.bratanex.guiarepsol.ui.compose.OnScrollEnd
import com.bratanex.guiarepsol.ui.compose.RdsButton
import com.bratanex.guiarepsol.ui.compose.RdsIconButton
import com.bratanex.guiarepsol.ui.compose.skeleton
import com.bratanex.guiarepsol.ui.compose.thenIf

@Composable
internal fun PlacesSheet(
    places: PlacesListState,
    actions: PlacesListActions,
    modifier: Modifier = Modifier,
    expandFraction: Float = 0f,
    onToggle: () -> Unit = {}
) {
    Column(modifier = modifier.background(RdsColors.sheetBackground)) {
        PlacesSheetHeader(
            places = places,
            expandFraction = expandFraction,
            onToggle = onToggle,
            onOrderPlacesBy = actions::onOrderPlacesBy
        )

        // Loading and Idle fall into the else branch and get no body. While Loading the header
        // alone shows a skeleton total, and while Idle the header returns early, so the sheet
        // renders just its background.
        when (places) {
            is PlacesListState.Results -> {
                PlacesResults(
                    places = places,
                    onLoadMore = actions::onLoadMorePlaces,
                    onClick = actions::onClickPlace
                )
            }

            PlacesListState.Empty -> EmptyPlaces()
            else -> Unit
        }
    }
}

@Composable
private fun PlacesResults(
    places: PlacesListState.Results,
    onLoadMore: () -> Unit,
    onClick: (Place) -> Unit
) {
    val size = LocalDeviceSize.current
    // These ids are handed to OnScrollEnd as its keys, so each new page of results gives it a
    // different key list.
    val placeIds = places.places.map { it.id }
    // The column count follows the device class, so a Medium device lays results out two per row
    // and an Expanded one three per row.
    val columns = when (size) {
        DeviceSize.Compact -> 1
        DeviceSize.Medium -> 2
        DeviceSize.Expanded -> 3
    }
    val isCompact = size == DeviceSize.Compact
    val vertical = Arrangement.spacedBy(SpacingTokens.gutterFor(size))
    // A compact grid has a single column, so horizontal spacing between cells would never apply
    // and Start is used instead of the gutter.
    val horizontal = if (isCompact) Arrangement.Start else Arrangement.spacedBy(SpacingTokens.gutterFor(size))
    val state = rememberLazyGridState()

    // Triggers onLoadMore when the grid nears its end, using the grid-specific end checker and a
    // threshold of 2.
    state.OnScrollEnd(keys = placeIds, onLoadMore = onLoadMore, endChecker = LazyGridEndChecker, threshold = 2)

    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        modifier = Modifier.fillMaxSize(),
        state = state,
        contentPadding = PaddingValues(
            horizontal = SpacingTokens.marginFor(size),
            vertical = SpacingTokens.gutterFor(size)
        ),
        verticalArrangement = vertical,
        horizontalArrangement = horizontal
    ) {
        // Items are keyed by place id so each item keeps its state as pages are appended. Compose
        // rejects duplicate keys, so the same id must not appear twice in places.places.
        items(
            items = places.places,
            key = { it.id },
        ) {
            Column {
                PlaceListItem(
                    place = it,
                    onClick = onClick
                )
                // Only the single-column layout separates items with a divider; wider grids rely
                // on the gutter spacing between cells.
                if (isCompact) Divider(modifier = Modifier.padding(top = SpacingTokens.dividerSpacing))
            }
        }

        // The loading row is appended as the last item while the next page is fetched. Without a
        // span it fills one cell, not a whole row, in a multi-column grid.
        if (places.isLoadingNewPage) {
            item {
                LoadNewPageRow()
            }
        }
    }
}

@Composable
private fun EmptyPlaces() {
    val size = LocalDeviceSize.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = SpacingTokens.marginFor(size)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription marks the illustration as decorative, so accessibility
        // services skip it.
        Image(
            painter = painterResource(R.drawable.img_empty_results),
            contentDescription = null
        )

        Text(
            text = stringResource(R.string.explore_places_empty),
            textAlign = TextAlign.Center,
            style = RdsTypography.typographyBody1()
        )
    }
}

@Composable
private fun PlacesSheetHeader(
    places: PlacesListState,
    expandFraction: Float,
    onToggle: () -> Unit,
    onOrderPlacesBy: () -> Unit
) {
    // No header while the list is idle
    if (places is PlacesListState.Idle) return

    val size = LocalDeviceSize.current
    // The arrow is shown strictly above half expansion, so 0.5 keeps it hidden and 0.6 shows it.
    val visible = expandFraction > 0.5f

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = SpacingTokens.marginFor(size)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AnimatedVisibility(visible = visible) {
            RdsIconButton(
                onClick = onToggle,
                painter = painterResource(id = R.drawable.ic_arrow_down)
            )
        }

        val isLoading = places is PlacesListState.Loading
        // Loading yields an empty count that is still formatted into the resource, giving the
        // skeleton placeholder text to draw over. Empty and Idle yield null, which orEmpty turns
        // into blank text. Results with 12 places formats "12" into the string.
        val totalText = when (places) {
            PlacesListState.Empty, PlacesListState.Idle -> null
            PlacesListState.Loading -> ""
            is PlacesListState.Results -> places.totalPlaces.toString()
        }?.let { stringResource(id = R.string.explore_places_total_results, it) }.orEmpty()

        Text(
            text = totalText,
            modifier = Modifier.thenIf(isLoading) { skeleton() },
            style = RdsTypography.typographyTitle2()
        )

        // The weighted spacer takes the remaining width, pushing the order button to the row's far
        // end.
        Spacer(modifier = Modifier.weight(1f))

        // Ordering is offered while loading and with results, but not for an empty list, where
        // there is nothing to sort.
        if (places is PlacesListState.Results || isLoading) {
            RdsButton(
                text = stringResource(id = R.string.explore_places_order_by),
                onClick = onOrderPlacesBy,
                colors = RdsButtonColors(
                    backgroundColor = RdsColors.textButtonBackground,
                    contentColor = RdsColors.textButtonContent,
                    disabledBackgroundColor = RdsColors.textButtonDisabledBackground,
                    disabledContentColor = RdsColors.textButtonDisabledContent
                ),
                padding = PaddingValues(horizontal = 0.dp),
                size = ButtonSize.Small
            )
        }
    }
}

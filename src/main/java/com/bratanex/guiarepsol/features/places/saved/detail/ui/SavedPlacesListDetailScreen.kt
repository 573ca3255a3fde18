/*
 * Renders the detail screen of a saved places list from a SavedPlacesListDetailState and sends
 * user actions to a SavedPlacesPresenter. The entry composable picks a loading skeleton, an empty
 * view or the content view. The content view puts a map under a bottom sheet that lists the
 * places. It swaps the sheet for a single place card while a card is loading or selected. The
 * sheet's expansion fraction drives its corner radius, and its collapsed state drives the back key
 * and the toggle button. Both the sheet and the empty view share one Header with name, count, an
 * optional save button and a list/map toggle.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.bratanex.guiarepsol.features.places.saved.detail.ui

import ui.savedplaces.activity.SavedPlacesPresenter
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.ui.compose.TextWithIcon
import com.bratanex.guiarepsol.base.ui.compose.map.Map
import com.bratanex.guiarepsol.base.ui.compose.places.PlaceCard
import com.bratanex.guiarepsol.base.ui.compose.places.PlaceCardLoading
import com.bratanex.guiarepsol.base.ui.compose.places.list.PlaceListItem
import com.bratanex.guiarepsol.features.places.saved.detail.presentation.PlaceCardState
import com.bratanex.guiarepsol.features.places.saved.detail.presentation.SaveButtonState
import com.bratanex.guiarepsol.features.places.saved.detail.presentation.SavedPlacesListDetailState
import com.bratanex.guiarepsol.ui.compose.BottomSheet
import com.bratanex.guiarepsol.ui.compose.BottomSheetState
import com.bratanex.guiarepsol.ui.compose.BottomSheetValue
import com.bratanex.guiarepsol.ui.compose.ButtonIcon
import com.bratanex.guiarepsol.ui.compose.ButtonSize
import com.bratanex.guiarepsol.ui.compose.Divider
import com.bratanex.guiarepsol.ui.compose.RdsButton
import com.bratanex.guiarepsol.ui.compose.Skeleton
import com.bratanex.guiarepsol.ui.compose.getExpandedFraction
import com.bratanex.guiarepsol.ui.compose.rememberBottomSheetState
import com.bratanex.guiarepsol.ui.compose.smallShape
import kotlinx.coroutines.launch
import com.bratanex.guiarepsol.features.places.saved.detail.presentation.SavedPlacesHeader
import app.navigation2.RdsButtonColors
import app.navigation2.RdsColors
import app.navigation2.RdsTypography
import app.navigation2.ShapeTokens
import app.navigation2.SpacingTokens
import logic.BooleanArrays.allOf as allTrue

/**
 * Peek height handed straight to BottomSheet.
 */
private val peekHeight = 152.dp
/**
 * Not a layout size: Content only converts it to pixels and passes it to getExpandedFraction.
 */
private val collapsedSheetHeight = 88.dp
private val emptyImageSize = 160.dp

/**
 * The Box paints RdsColors.background behind every state, so a state change swaps only the inner
 * content.
 */
@Composable
fun SavedPlacesListDetailScreen(
    state: SavedPlacesListDetailState,
    actions: SavedPlacesPresenter,
) = Box(modifier = Modifier.background(RdsColors.background)) {
    // Idle draws nothing beyond the background.
    when (state) {
        is SavedPlacesListDetailState.Idle -> Unit
        is SavedPlacesListDetailState.Loading -> Loading()
        is SavedPlacesListDetailState.Empty -> Empty(state, actions)
        is SavedPlacesListDetailState.Content -> Content(state, actions)
    }
}

/**
 * Empty skeleton that fills the screen, inset by SpacingTokens.space16 on every side.
 */
@Composable
private fun Loading() = Skeleton(
    isLoading = true,
    modifier = Modifier.fillMaxSize().padding(SpacingTokens.space16),
    content = {},
)

/**
 * Map with a bottom sheet or a place card over it, depending on state.placeCard.
 */
@Composable
private fun Content(
    state: SavedPlacesListDetailState.Content,
    presenter: SavedPlacesPresenter,
) {
    // BackHandler and toggle callbacks are not suspend functions, so sheet animations are launched
    // in this composition-bound scope.
    val scope = rememberCoroutineScope()
    // The sheet starts half expanded on first composition and keeps its position across
    // recompositions.
    val sheetState = rememberBottomSheetState(BottomSheetValue.HalfExpanded)
    // Converts 88dp using the current density; at density 2.0 this gives 176px.
    val collapsedSheetHeightPx = with(LocalDensity.current) { collapsedSheetHeight.toPx() }

    // derivedStateOf inside remember triggers recomposition only when the computed fraction
    // changes, not on every sheet state read.
    val fraction by remember {
        derivedStateOf { sheetState.getExpandedFraction(collapsedSheetHeightPx) }
    }
    // Corners flatten as the sheet expands
    val cornerRadius = ShapeTokens.cornerRadius * (1f - fraction)
    // With a fraction of 0.25, both radii drop to 75% of their tokens, and at 1 they reach zero.
    // The inner value is used below as the sheet's elevation, so the elevation fades on the same
    // curve.
    val innerCornerRadius = ShapeTokens.innerCornerRadius * (1f - fraction)

    // Any card state other than Hidden (loading or selected) replaces the sheet at the bottom of
    // the screen.
    val isPlaceCardHidden = state.placeCard is PlaceCardState.Hidden

    // Back is intercepted only through allTrue over two inputs: the sheet is not collapsed, and no
    // card is showing. The handler then collapses the sheet instead of leaving the screen.
    BackHandler(enabled = allTrue(sheetState.isCollapsed.not(), isPlaceCardHidden)) {
        scope.launch { sheetState.collapse() }
    }

    // Children stack in order, so the map is drawn beneath the sheet and the card.
    Box(modifier = Modifier.fillMaxSize()) {
        // A plain map tap calls presenter.reset with no arguments; POI taps go through their own
        // callback.
        Map(
            state = state.mapState,
            onMapLoaded = presenter::onMapLoaded,
            onMapProjectionChanged = presenter::onMapProjectionChanged,
            onMapPoiClicked = presenter::onMapPoiClicked,
            onMapClicked = {
                presenter.reset()
            },
        )
        // This block and the next use opposite conditions and slide by their full height (it). One
        // slides down out while the other slides up in.
        AnimatedVisibility(
            visible = isPlaceCardHidden,
            enter = slideInVertically(initialOffsetY = { it }),
            exit = slideOutVertically(targetOffsetY = { it }),
        ) {
            // Rebuilt on each recomposition, so the top corners follow the sheet as it is dragged.
            val shape = RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius)
            BottomSheet(
                state = sheetState,
                shape = shape,
                elevation = innerCornerRadius,
                peekHeight = peekHeight,
            ) {
                PlacesBottomSheet(sheetState, state, presenter)
            }
        }
        // Aligned to the bottom centre of the full-screen Box, so the card sits above the map's
        // lower edge.
        AnimatedVisibility(
            visible = isPlaceCardHidden.not(),
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = slideInVertically(initialOffsetY = { it }),
            exit = slideOutVertically(targetOffsetY = { it }),
        ) {
            Box(modifier = Modifier.padding(SpacingTokens.space16)) {
                // Once the state turns Hidden, this block is still composed during its slide-out,
                // and the else branch leaves the padded box empty.
                when (val placeCard = state.placeCard) {
                    is PlaceCardState.Loading -> PlaceCardLoading()
                    is PlaceCardState.Selected -> PlaceCard(placeCard.place, presenter::bind)
                    else -> Unit
                }
            }
        }
    }
}

/**
 * Sheet body: a header with an enabled toggle, then a scrolling list of the places.
 */
@Composable
private fun PlacesBottomSheet(
    sheetState: BottomSheetState,
    state: SavedPlacesListDetailState.Content,
    presenter: SavedPlacesPresenter,
) {
    val scope = rememberCoroutineScope()
    // Read during composition, so the toggle lambda acts on the value from the last recomposition.
    val isCollapsed = sheetState.isCollapsed

    Column(modifier = Modifier.fillMaxSize()) {
        Header(
            header = state,
            isCollapsed = isCollapsed,
            isSaveSheetVisible = true,
            onSaveClick = presenter::onSaveList,
            onToggleClick = {
                scope.launch {
                    // From collapsed it goes to Expanded, not back to HalfExpanded. Any other
                    // value, including HalfExpanded, collapses the sheet.
                    if (isCollapsed) sheetState.animateTo(BottomSheetValue.Expanded)
                    else sheetState.collapse()
                }
            },
        )
        Divider()
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(SpacingTokens.space16),
        ) {
            // Rows are keyed by place id, and LazyColumn throws on duplicate keys, so ids must be
            // unique in state.places. A null contentType puts every row in one reuse pool.
            items(
                count = state.places.size,
                key = { state.places[it].id },
                contentType = { null },
            ) { idx ->
                PlaceListItem(
                    place = state.places[idx],
                    onClick = presenter::bind,
                    modifier = Modifier.padding(vertical = SpacingTokens.space16),
                )
                // A divider follows every row, including the last one.
                Divider()
            }
        }
    }
}

/**
 * Header plus a centred illustration and text, shown when the list has no places.
 */
@Composable
private fun Empty(
    state: SavedPlacesListDetailState.Empty,
    presenter: SavedPlacesPresenter,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // isSaveSheetVisible false disables the toggle, so the no-op callbacks are never reached.
        // isCollapsed false makes that disabled toggle read as the map option.
        Header(
            header = state,
            isCollapsed = false,
            isSaveSheetVisible = false,
            onSaveClick = {},
            onToggleClick = {},
        )
        Divider()
        // The 50dp side padding narrows the centred text column below the header.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 50.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(R.drawable.img_empty_places),
                contentDescription = null,
                modifier = Modifier.size(emptyImageSize),
            )
            Text(
                text = stringResource(R.string.saved_places_list_empty_title),
                modifier = Modifier.padding(top = SpacingTokens.space24),
                style = RdsTypography.typographyTitle1(),
                textAlign = TextAlign.Center,
            )
            // Padding comes before clip and clickable, so the gap stays outside the tap area and
            // the ripple is clipped to smallShape. A tap asks the presenter to load again.
            Text(
                text = stringResource(R.string.saved_places_list_empty_desc),
                modifier = Modifier
                    .padding(top = SpacingTokens.space16)
                    .clip(shape = smallShape)
                    .clickable { presenter.load() },
                style = RdsTypography.secondary(RdsTypography.typographyBody1()),
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Shared by both views; the Content and Empty states are passed in as SavedPlacesHeader.
 */
@Composable
private fun Header(
    header: SavedPlacesHeader,
    isCollapsed: Boolean,
    isSaveSheetVisible: Boolean,
    onSaveClick: () -> Unit,
    onToggleClick: () -> Unit,
) = Column(Modifier.fillMaxWidth().padding(SpacingTokens.space16)) {
    // Long list names are cut to one line with an ellipsis.
    Text(
        text = header.name,
        style = RdsTypography.typographyTitle1(),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
    // The count is passed twice: once as the quantity that selects the plural form, and once as
    // the string format argument. For example, a count of 1 selects the singular form, and 1 is
    // the number shown.
    TextWithIcon(
        text = {
            Text(
                text = pluralStringResource(
                    R.plurals.saved_places_list_count,
                    header.count,
                    header.count.toString(),
                ),
                style = RdsTypography.typographyCaption2(),
            )
        },
        icon = { Icon(painterResource(R.drawable.ic_adventure_small_grey), contentDescription = null) },
        modifier = Modifier.padding(top = SpacingTokens.space8),
        contentColor = RdsColors.textIcon,
    )
    // The when over saveButtonState has no else, so any new SaveButtonState subtype must be
    // handled there before this compiles.
    Row(modifier = Modifier.padding(top = SpacingTokens.space16)) {
        // The save button appears only for a list shared with the user, while it can be saved.
        val showSaveButton = when (val saveState = header.saveButtonState) {
            is SaveButtonState.Share -> false
            is SaveButtonState.Save -> saveState.enabled
        }
        // When shown, both buttons take weight 1f and split the row evenly around a 16-spacing
        // gap. Otherwise the toggle alone fills the row.
        if (showSaveButton) {
            RdsButton(
                text = stringResource(R.string.saved_places_list_save),
                onClick = onSaveClick,
                modifier = Modifier.weight(1f),
                size = ButtonSize.Small,
                icon = ButtonIcon.LeadingIcon(painterResource(R.drawable.ic_bookmark)),
            )
            Spacer(modifier = Modifier.width(SpacingTokens.space16))
        }
        // The label names where the toggle goes: a collapsed sheet offers the list, any other
        // position offers the map.
        val toggleText = when {
            isCollapsed -> R.string.saved_places_list_detail_see_list
            else -> R.string.saved_places_list_detail_see_map
        }
        val toggleIcon = when {
            isCollapsed -> R.drawable.ic_list
            else -> R.drawable.ic_map
        }
        // isSaveSheetVisible only enables this toggle. PlacesBottomSheet passes true and Empty
        // passes false, while the save button depends on saveButtonState instead.
        RdsButton(
            text = stringResource(toggleText),
            onClick = onToggleClick,
            modifier = Modifier.weight(1f),
            colors = RdsButtonColors(
                backgroundColor = RdsColors.secondaryBackground,
                contentColor = RdsColors.secondaryContent,
                disabledBackgroundColor = RdsColors.secondaryDisabledBackground,
                disabledContentColor = RdsColors.secondaryDisabledContent,
            ),
            size = ButtonSize.Small,
            icon = ButtonIcon.LeadingIcon(painterResource(toggleIcon)),
            enabled = isSaveSheetVisible,
        )
    }
}

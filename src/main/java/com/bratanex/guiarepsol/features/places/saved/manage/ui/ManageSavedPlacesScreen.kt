/*
 * Shows a screen where the user ticks saved-place lists and confirms with a save button pinned to
 * the bottom. ManageSavedPlacesScreen reads a ManageSavedPlacesState and shows either EmptyState
 * or SavedPlacesLists, sending taps to the ComponentBuilder methods build, setModule and reset.
 * SavedPlacesLists turns each item into a card through the SavedPlacesList extension, whose row
 * shows the item's image from SavedPlacesListImage. Nothing here holds state, so a tap shows up on
 * screen only after a new state is passed in. The file-wide opt-in is needed because the clickable
 * Material Card overload is experimental.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.bratanex.guiarepsol.features.places.saved.manage.ui

import app.saved.hilt.ComponentBuilder
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.ui.compose.TextWithIcon
import com.bratanex.guiarepsol.ui.compose.RdsButton
import com.bratanex.guiarepsol.ui.compose.RdsCheckBox
import com.bratanex.guiarepsol.ui.compose.RdsIcon
import com.bratanex.guiarepsol.ui.compose.Skeleton
import com.bratanex.guiarepsol.ui.compose.mediumShape
import com.skydoves.landscapist.glide.GlideImage
import app.savedplaces.ManageSavedPlacesListItem
import app.savedplaces.ManageSavedPlacesState
import app.navigation2.RdsColors
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens

@Composable
fun ManageSavedPlacesScreen(
    state: ManageSavedPlacesState,
    actions: ComponentBuilder,
) {
    // The whole content, button included, sits inside Skeleton, which gets the state's isLoading
    // flag.
    Skeleton(
        isLoading = state.isLoading,
        modifier = Modifier.fillMaxSize().padding(SpacingTokens.space16),
    ) {
        Column(
            modifier = Modifier.fillMaxSize().background(RdsColors.backgroundColor),
            verticalArrangement = Arrangement.Top,
        ) {
            // An empty list shows the empty card, whose tap calls build; otherwise tapping a row
            // calls setModule with that row's item.
            if (state.lists.isEmpty()) {
                // Weight 1 gives the content all the height the button bar leaves free, which
                // keeps the bar at the bottom on both branches.
                EmptyState(modifier = Modifier.weight(1f), onClick = actions::build)
            } else {
                SavedPlacesLists(
                    modifier = Modifier.weight(1f),
                    places = state.lists,
                    onPlaceClick = actions::setModule,
                )
            }
            // The shadow comes before the background so the elevation is drawn around the
            // surface-coloured bar.
            Box(
                modifier =
                    Modifier
                        .shadow(elevation = 8.dp)
                        .background(RdsColors.surface)
                        .padding(SpacingTokens.space16),
            ) {
                RdsButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = R.string.global_save),
                    onClick = actions::reset,
                    enabled = state.isSaveEnabled,
                )
            }
        }
    }
}

@Composable
fun EmptyState(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Padding is chained onto the caller's modifier so the weight set by the parent column is
    // kept.
    Box(modifier = modifier.padding(SpacingTokens.space16)) {
        Card(
            onClick = { onClick() },
            modifier = Modifier.Companion.fillMaxWidth(),
            shape = mediumShape,
            elevation = 0.dp,
        ) { emptyStateContent() }
    }
}

@Composable
fun ManageSavedPlacesListItem.SavedPlacesList(onToggle: () -> Unit) {
    // Card taps and checkbox changes both call onToggle, so either one reports the same toggle.
    // The checkbox only mirrors isChecked and does not flip itself.
    Card(onClick = { onToggle() }, shape = mediumShape, elevation = 0.dp) {
        Row(modifier = Modifier.padding(SpacingTokens.space16), horizontalArrangement = Arrangement.Start) {
            SavedPlacesListImage(imageUrl, modifier = Modifier.size(ImageSize).clip(mediumShape))
            Column(modifier = Modifier.weight(1f).padding(horizontal = SpacingTokens.space16), verticalArrangement = Arrangement.Top) {
                // Long names stop at two lines and end in an ellipsis, so the row height stays
                // bounded.
                Text(name, style = RdsTypography.typographyTitle1(), maxLines = 2, overflow = TextOverflow.Ellipsis)
                // The count is passed twice: once to choose the plural form and once as the format
                // argument. For example, a count of 3 picks the "other" form and fills in "3".
                TextWithIcon(
                    text = {
                        Text(
                            text = pluralStringResource(id = R.plurals.saved_places_list_count, count, count.toString()),
                            style = RdsTypography.secondary(RdsTypography.typographyCaption2()),
                        )
                    },
                    icon = {
                        RdsIcon(painter = painterResource(R.drawable.ic_bookmark))
                    },
                    modifier = Modifier.padding(top = SpacingTokens.space8),
                )
            }
            RdsCheckBox(modifier = Modifier.align(Alignment.CenterVertically), checked = isChecked, onCheckedChange = { onToggle() })
        }
    }
}

@Composable
fun SavedPlacesListImage(imageUrl: String?, modifier: Modifier = Modifier) {
    // With no URL, a box in the background colour shows the bookmark icon. It uses the same
    // modifier, so it keeps the caller's size and clip.
    if (imageUrl != null) {
        GlideImage(
            imageModel = imageUrl,
            modifier = modifier,
            contentScale = ContentScale.Crop,
            placeholder = R.drawable.img_placeholder,
        )
    } else {
        Box(modifier = modifier.background(RdsColors.backgroundColor), contentAlignment = Alignment.Center) {
            RdsIcon(painter = painterResource(R.drawable.ic_bookmark))
        }
    }
}

/**
 * Fixed square side of each row's image, used for both the Glide image and the fallback box.
 */
val ImageSize = 56.dp

@Composable
fun SavedPlacesLists(places: List<ManageSavedPlacesListItem>, onPlaceClick: (ManageSavedPlacesListItem) -> Unit, modifier: Modifier = Modifier) {
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(SpacingTokens.space16),
        verticalArrangement = Arrangement.spacedBy(SpacingTokens.space8),
    ) {
        // Keying by id keeps each row's identity when the list changes order. Ids must be unique
        // within places, because LazyColumn rejects duplicate keys.
        items(places, key = ManageSavedPlacesListItem::id) { item ->
            item.SavedPlacesList(onToggle = { onPlaceClick(item) })
        }
    }
}

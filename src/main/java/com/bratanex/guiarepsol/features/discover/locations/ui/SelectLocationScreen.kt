/*
 * Shows a location picker made of a "my location" row and a grid of location cards, and both
 * report taps through LocationActions.onLocationSelected. The screen reads the device size class
 * once and passes it down, so the column count, the grid padding and the row's side insets all
 * follow the same class. The cards come from state.locations, and while state.loading is true the
 * grid is wrapped by Skeleton.
 */
package com.bratanex.guiarepsol.features.discover.locations.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.ui.compose.FixedLinesText
import com.bratanex.guiarepsol.ui.compose.DeviceSize
import com.bratanex.guiarepsol.ui.compose.LocalDeviceSize
import com.bratanex.guiarepsol.ui.compose.RdsIcon
import com.bratanex.guiarepsol.ui.compose.Skeleton
import com.bratanex.guiarepsol.ui.compose.mediumShape
import com.bratanex.guiarepsol.ui.compose.smallShape
import com.skydoves.landscapist.glide.GlideImage
import app.locations.LocationItem
import app.locations.LocationState
import presentation.LocationActions
import app.navigation2.RdsColors
import app.navigation2.SpacingTokens
import app.navigation2.RdsTypography

@Composable
fun SelectLocationScreen(
    state: LocationState,
    actions: LocationActions
) {
    // The size class comes from a composition local, so whichever provider sits above this screen
    // decides the layout.
    val deviceSize = LocalDeviceSize.current
    // Compact gets 2 columns and Medium or Expanded get 4, so eight locations fill four rows on a
    // phone but two rows on a tablet.
    val numColumns = when (deviceSize) {
        DeviceSize.Compact -> 2
        DeviceSize.Medium,
        DeviceSize.Expanded -> 4
    }

    // The row is emitted outside Skeleton and never reads state.loading, so it stays tappable
    // while the locations load.
    MyLocation(deviceSize, actions)

    Skeleton(isLoading = state.loading, modifier = Modifier
        .fillMaxSize()
        .padding(SpacingTokens.space16)) {

        // The side padding comes from horizontalPadding, the same function that insets MyLocation,
        // so the grid's edges line up with the row. The vertical padding is 24.dp on Compact and
        // 40.dp otherwise.
        LazyVerticalGrid(
            columns = GridCells.Fixed(numColumns),
            contentPadding = PaddingValues(
                horizontal = horizontalPadding(deviceSize),
                vertical =
                when (deviceSize) {
                    DeviceSize.Compact -> 24.dp
                    DeviceSize.Medium,
                    DeviceSize.Expanded -> 40.dp
                }

            ),
            modifier = Modifier
                .fillMaxSize()
                .background(RdsColors.background),
            verticalArrangement = Arrangement.spacedBy(SpacingTokens.space16),
            horizontalArrangement = Arrangement.spacedBy(SpacingTokens.space16)
        ) {
            // Each item is keyed by its name, so names must be unique within state.locations,
            // because Compose lazy layouts reject duplicate keys.
            items(
                state.locations,
                key = LocationItem::name
            ) { location ->
                Card(
                    modifier = Modifier
                        .clip(smallShape)
                        .clickable {
                            // The callback receives the tapped item itself.
                            actions.onLocationSelected(location)
                        }
                ) {
                    Column(verticalArrangement = Arrangement.Top) {
                        // The placeholder and the error image share one drawable, so a failed
                        // illustration looks like one still loading. The 1.3 ratio sets the height
                        // to width divided by 1.3, so a 130dp-wide cell gets a 100dp-tall image.
                        GlideImage(
                            imageModel = location.illustration,
                            modifier = Modifier
                                .fillMaxSize()
                                .aspectRatio(1.3f)
                                .clip(smallShape),
                            contentScale = ContentScale.Crop,
                            placeholder = painterResource(id = R.drawable.img_route_placeholder),
                            error = painterResource(id = R.drawable.img_route_placeholder),
                            previewPlaceholder = R.drawable.img_route_placeholder,
                        )

                        // The name is capped at two centred lines inside the card's inner padding.
                        FixedLinesText(
                            text = location.name,
                            textAlign = TextAlign.Center,
                            maxLines = 2,
                            textStyle = RdsTypography.typographyBody1,
                            modifier = Modifier
                                .padding(
                                    horizontal = SpacingTokens.space24,
                                    vertical = SpacingTokens.space16
                                )
                                .fillMaxWidth()
                        )
                    }

                }
            }
        }
    }
}

/**
 * Maps each size class to the side inset used by both the grid and MyLocation: 14, 40 or 44 dp.
 * The when has no else branch, so adding a DeviceSize value forces a new branch here and in the
 * two when expressions above.
 */
fun horizontalPadding(deviceSize: DeviceSize) = when (deviceSize) {
    DeviceSize.Compact -> 14.dp
    DeviceSize.Medium -> 40.dp
    DeviceSize.Expanded -> 44.dp
}

@Composable
fun MyLocation(deviceSize: DeviceSize, actions: LocationActions) {
    // The background is drawn across the full width before the padding, while clip and clickable
    // come after it, so only the inset area is rounded and responds to taps.
    Row(
        modifier = Modifier
            .background(color = RdsColors.background)
            .fillMaxWidth()
            .padding(
                start = horizontalPadding(deviceSize),
                end = horizontalPadding(deviceSize),
                top = SpacingTokens.space24,
                bottom = SpacingTokens.space8
            )
            .clip(smallShape)
            .clickable {
                // The row uses the same callback as the grid cards, but passes a LocationItem
                // built from two empty strings instead of an entry from state.
                actions.onLocationSelected(LocationItem("", ""))
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The null contentDescription leaves the icon unlabelled for accessibility, and the text
        // beside it names the action.
        RdsIcon(
            modifier = Modifier
                .background(color = RdsColors.iconBackground, shape = mediumShape)
                .padding(SpacingTokens.space12),
            painter = painterResource(id = R.drawable.ic_geolocation),
            contentDescription = null
        )

        // The label is held to one line so the row keeps a single-line height.
        Text(
            text = stringResource(R.string.route_creation_my_location),
            style = RdsTypography.typographyBody1,
            maxLines = 1,
            modifier = Modifier.padding(start = SpacingTokens.space8)
        )
    }
}

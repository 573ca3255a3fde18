/*
 * Shows route search results as a scrolling list in which each PredictionItem2 becomes either a
 * "my location" row or a one-line prediction text. Tapping a row hands that same item back through
 * onSelectResult. List padding scales with the device size read from the composition. An item that
 * is neither NearMeResult nor PredictionItem matches no branch of the when and emits no row.
 */
package com.bratanex.guiarepsol.features.route.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.navigation2.RdsColors
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.ui.compose.DeviceSize
import com.bratanex.guiarepsol.ui.compose.LocalDeviceSize
import com.bratanex.guiarepsol.ui.compose.RdsIcon
import com.bratanex.guiarepsol.ui.compose.mediumShape
import com.bratanex.guiarepsol.ui.compose.smallShape
import route.model.NearMeResult
import route.model.PredictionItem
import route.model.PredictionItem2

@Composable
fun RouteSearchResults(
    results: List<PredictionItem2>,
    onSelectResult: (PredictionItem2) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The gutter sets the vertical content padding and the margin sets the horizontal, both for
    // this device size.
    val deviceSize: DeviceSize = LocalDeviceSize.current
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(
            vertical = SpacingTokens.gutterFor(deviceSize = deviceSize),
            horizontal = SpacingTokens.marginFor(deviceSize = deviceSize),
        ),
    ) {
        // Keys must be unique across results, because LazyColumn rejects duplicate keys. Stable
        // ids also let Compose keep each row's state when the list changes.
        items(results, key = PredictionItem2::id) { item ->
            when (item) {
                is NearMeResult -> {
                    // NearMe takes no item, so this lambda captures the NearMeResult and sends it
                    // back on click.
                    NearMe(onClick = { onSelectResult(item) })
                }

                is PredictionItem -> {
                    Prediction(item, onSelectResult)
                }
            }
        }
    }
}


@Composable
private fun NearMe(onClick: () -> Unit) {
    // Padding comes before clip and clickable, so the space20 vertical gap sits outside the
    // tappable, ripple-clipped area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = SpacingTokens.space20)
            .clip(smallShape)
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description; the text beside it labels the row.
        RdsIcon(
            painter = painterResource(id = R.drawable.ic_geolocation),
            contentDescription = null,
            modifier = Modifier
                .background(RdsColors.background, mediumShape)
                .padding(SpacingTokens.space12)
        )
        Text(
            modifier = Modifier.padding(start = SpacingTokens.space8),
            text = stringResource(R.string.route_creation_my_location),
            maxLines = 1,
            style = RdsTypography.typographyBody1()
        )
    }
}

@Composable
private fun Prediction(prediction: PredictionItem, onSelect: (PredictionItem2) -> Unit) {
    // Here clickable comes before padding, so the vertical space12 is inside the tap area. Long
    // names are cut to one line.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .clip(smallShape)
            .clickable { onSelect(prediction) }
            .padding(vertical = SpacingTokens.space12),
        text = prediction.name,
        maxLines = 1,
        style = RdsTypography.typographyBody1()
    )
}

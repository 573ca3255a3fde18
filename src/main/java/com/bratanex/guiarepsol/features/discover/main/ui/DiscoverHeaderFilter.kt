/*
 * Renders a tappable card for one discover filter, showing its icon loaded from a URL and its
 * title. The entry composable reads the current device size from a composition local and hands off
 * to a compact layout (icon stacked above title) or an expanded layout (icon beside title). Both
 * variants pass the same filter back through the click callback and share the card shape,
 * horizontal padding, inner spacing and text style. They differ only in arrangement and icon size
 * (64dp versus 80dp).
 */
package com.bratanex.guiarepsol.features.discover.main.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.ui.compose.DeviceSize
import com.bratanex.guiarepsol.ui.compose.LocalDeviceSize
import com.bratanex.guiarepsol.ui.compose.mediumShape
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens
import com.skydoves.landscapist.glide.GlideImage
import discover.DiscoverFilterPresentation

internal val FilterCardWidth = 160.dp
internal val FilterCardHeight = 130.dp
private val CompactImageSize = 64.dp
private val ExpandedImageSize = 80.dp

@Composable
fun DiscoverHeaderFilter(
    filter: DiscoverFilterPresentation,
    onClick: (filter: DiscoverFilterPresentation) -> Unit,
    modifier: Modifier = Modifier
) {
    // The composition local is read during composition, so a change in the provided size
    // recomposes into the other layout. Any value not listed falls to the empty branch and draws
    // nothing at all, not even an empty card.
    when (LocalDeviceSize.current) {
        DeviceSize.Compact -> HeaderFilterCompact(
            filter,
            onClick,
            modifier
        )

        DeviceSize.Medium, DeviceSize.Expanded -> HeaderFilterExpanded(
            filter,
            onClick,
            modifier
        )

        else -> {}
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HeaderFilterCompact(
    filter: DiscoverFilterPresentation,
    onFilterClicked: (DiscoverFilterPresentation) -> Unit,
    modifier: Modifier = Modifier
) {
    // The lambda captures the filter being shown, so the callback always receives this card's
    // filter rather than a later one.
    Card(
        onClick = { onFilterClicked(filter) },
        modifier = modifier
            .padding(horizontal = DefaultSpacing),
        shape = mediumShape
    ) {
        Column(
            modifier = Modifier.padding(SpacingTokens.space24),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Fit keeps the whole icon inside the square, leaving empty bands for non-square
            // images; the placeholder drawable shows until the URL loads.
            GlideImage(
                imageModel = filter.iconUrl,
                modifier = Modifier
                    .size(CompactImageSize),
                contentScale = ContentScale.Fit,
                placeholder = R.drawable.img_placeholder
            )
            // The top gap separates the title from the icon above it; center alignment keeps
            // wrapped titles centered under the icon.
            Text(
                modifier = Modifier
                    .padding(top = SpacingTokens.space8),
                text = filter.title,
                style = RdsTypography.secondary(RdsTypography.typographyBody2()),
                textAlign = TextAlign.Center
            )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HeaderFilterExpanded(
    filter: DiscoverFilterPresentation,
    onFilterClicked: (filter: DiscoverFilterPresentation) -> Unit,
    modifier: Modifier = Modifier
) {
    Card(
        onClick = { onFilterClicked(filter) },
        modifier = modifier.padding(horizontal = DefaultSpacing),
        shape = mediumShape
    ) {
        // SpaceEvenly only spreads spare width when the caller's modifier makes the card wider
        // than the icon and text need.
        Row(
            modifier = Modifier.padding(SpacingTokens.space24),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            GlideImage(
                imageModel = filter.iconUrl,
                modifier = Modifier
                    .size(ExpandedImageSize),
                contentScale = ContentScale.Fit,
                placeholder = R.drawable.img_placeholder
            )
            // No gap modifier here: the row's arrangement supplies the spacing, and vertical
            // centering lines the title up with the icon.
            Text(
                text = filter.title,
                style = RdsTypography.secondary(RdsTypography.typographyBody2()),
                textAlign = TextAlign.Center,
            )
        }
    }
}

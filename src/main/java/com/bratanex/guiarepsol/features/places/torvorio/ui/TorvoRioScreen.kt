/*
 * Renders a charging point's detail screen: a header with the name, address, schedule and a maps
 * button, then a scrolling list of terminals whose connectors are laid out in a grid, then an
 * optional pay button pinned at the bottom. TorvoRioScreen reads TorvoRioState and passes the
 * nullable presentation down to Header and Terminals. User taps go out through the
 * ChargingPointActions callbacks. Every composable except Connector reads LocalDeviceSize to pick
 * margins, gutters, button width or column count, so spacing follows the device size class in each
 * section.
 */
package com.bratanex.guiarepsol.features.places.torvorio.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.ui.compose.places.PlaceSchedule
import com.bratanex.guiarepsol.ui.compose.ButtonIcon
import com.bratanex.guiarepsol.ui.compose.ButtonSize
import com.bratanex.guiarepsol.ui.compose.DeviceSize
import com.bratanex.guiarepsol.ui.compose.LocalDeviceSize
import com.bratanex.guiarepsol.ui.compose.RdsButton
import com.bratanex.guiarepsol.ui.compose.Skeleton
import com.bratanex.guiarepsol.ui.compose.mediumShape
import com.bratanex.guiarepsol.ui.compose.smallShape
import com.skydoves.landscapist.glide.GlideImage
import actions.ChargingPointActions
import app.torvorio.presentation.TorvoRioConnectorPresentation
import app.torvorio.presentation.TorvoRioPresentation
import app.torvorio.presentation.TorvoRioState
import app.torvorio.presentation.TorvoRioTerminalPresentation
import app.navigation2.RdsButtonColors
import app.navigation2.RdsColors
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens

/**
 * Fixed width of the maps button on every size class except Compact, where the button fills the
 * width instead.
 */
private val buttonMaxWidth = 370.dp

@Composable
fun TorvoRioScreen(
    state: TorvoRioState,
    actions: ChargingPointActions
) {
    // Margin and gutter depend on the size class; margin becomes horizontal padding and gutter
    // becomes vertical padding, the same pairing used by Header and Terminals.
    val sizeClass = LocalDeviceSize.current
    val margin = SpacingTokens.marginFor(sizeClass)
    val gutter = SpacingTokens.gutterFor(sizeClass)
    Skeleton(
        isLoading = state.isLoading,
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = margin, vertical = gutter)
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // The header appears only once a presentation exists, so while torvoRio is null the
            // column shows just the terminal list and no button.
            state.torvoRio?.let { Header(it, actions) }
            // weight(1f) gives the list all height left after the header and the optional button,
            // which keeps the button at the bottom and makes only the list scroll. A null
            // presentation becomes an empty list, so the list area still takes that space.
            Terminals(
                state.torvoRio?.terminals ?: emptyList(),
                modifier = Modifier.weight(1f)
            )
            // The comparison with true treats a null presentation the same as false, so the pay
            // button is hidden.
            if (state.torvoRio?.canPayWithWaylet == true) {
                // Modifier order matters here: the shadow and surface background cover the whole
                // block, and the 16dp padding is applied inside them, so the button is inset on a
                // surface-colored strip.
                Column(
                    modifier = Modifier
                        .shadow(8.dp)
                        .background(RdsColors.surface)
                        .padding(SpacingTokens.space16)
                ) {
                    RdsButton(
                        text = stringResource(id = R.string.gas_station_detail_reserve_and_pay_in_waylet),
                        onClick = actions::onPayInWaylet,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        }
    }
}

@Composable
private fun Header(
    torvoRio: TorvoRioPresentation,
    actions: ChargingPointActions
) {
    val sizeClass = LocalDeviceSize.current
    Column(
        Modifier.padding(
            horizontal = SpacingTokens.marginFor(sizeClass),
            vertical = SpacingTokens.gutterFor(sizeClass)
        )
    ) {
        Row {
            Column(modifier = Modifier
                .weight(1f)
                .padding(end = SpacingTokens.space24)) {
                Text(
                    text = torvoRio.name,
                    style = RdsTypography.typographyTitle1(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                // Address, municipality and schedule each render only when non-null, so missing
                // fields leave no gap; only the address and schedule add top spacing.
                torvoRio.address?.let { address ->
                    Text(
                        text = address,
                        modifier = Modifier.padding(top = SpacingTokens.space8),
                        style = RdsTypography.typographyCaption(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
                torvoRio.municipality?.let { municipality ->
                    Text(
                        text = municipality,
                        style = RdsTypography.typographyCaption(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                torvoRio.schedule?.let {
                    PlaceSchedule(
                        it,
                        Modifier.padding(top = SpacingTokens.space8),
                        maxLines = 1
                    )
                }
            }
            // The image sits outside the weighted column, so it keeps its own size and long titles
            // wrap or ellipsize beside it.
            Image(
                painter = painterResource(id = R.drawable.img_charging_point),
                contentDescription = null
            )
        }
        // Without coordinates there is nothing to open in maps, so the button is left out entirely
        // rather than disabled.
        if (torvoRio.coordinates != null) {
            RdsButton(
                text = stringResource(id = R.string.gas_station_detail_go_to_place),
                onClick = actions::onOpenInMaps,
                modifier = Modifier
                    .padding(top = SpacingTokens.space4)
                    .then(
                        when (sizeClass) {
                            // Compact devices stretch the button across the full width; Medium and
                            // Expanded use the fixed buttonMaxWidth.
                            DeviceSize.Compact -> Modifier.fillMaxWidth()
                            else -> Modifier.width(buttonMaxWidth)
                        }
                    ),
                colors = RdsButtonColors(
                    backgroundColor = RdsColors.secondaryButtonBackground,
                    disabledBackgroundColor = RdsColors.secondaryButtonBackgroundDisabled,
                    contentColor = RdsColors.secondaryButtonForeground,
                    disabledContentColor = RdsColors.secondaryButtonForegroundDisabled
                ),
                size = ButtonSize.Small,
                icon = ButtonIcon.LeadingIcon(painterResource(id = R.drawable.ic_send))
            )
        }
    }
}

@Composable
private fun Terminals(
    terminals: List<TorvoRioTerminalPresentation>,
    modifier: Modifier = Modifier
) {
    val sizeClass = LocalDeviceSize.current
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .background(RdsColors.backgroundSecondary),
        contentPadding = PaddingValues(
            horizontal = SpacingTokens.marginFor(sizeClass),
            vertical = SpacingTokens.gutterFor(sizeClass)
        ),
        verticalArrangement = Arrangement.spacedBy(SpacingTokens.space24)
    ) {
        // Terminal ids must be unique within the list, because LazyColumn rejects duplicate keys.
        // The keys also keep item state tied to its terminal when the list changes.
        items(terminals, key = { it.id }) {
            Terminal(it)
        }
    }
}

@Composable
private fun Terminal(
    terminal: TorvoRioTerminalPresentation
) {
    // BoxWithConstraints exposes the width this item actually receives, after the list's
    // horizontal content padding, and connectorWidth is computed from it.
    BoxWithConstraints {
        val sizeClass = LocalDeviceSize.current
        // This when has no else branch, so a new DeviceSize value will need its own column count
        // here.
        val numColumns = when (sizeClass) {
            DeviceSize.Compact -> 1
            DeviceSize.Medium -> 2
            DeviceSize.Expanded -> 3
        }
        // Width of each connector so that numColumns of them fit in a row, spacing included
        val connectorWidth = with(LocalDensity.current) {
            // The gap is the same space16 the FlowRow below uses as mainAxisSpacing. Example: with
            // 1000px available, a 40px gap and 3 columns, (1000 - 2 × 40) / 3 = 306px after
            // integer division, so three cards plus two gaps fit in 998px. Work is done in whole
            // pixels and converted back to dp, so the rounding remainder cannot push the last card
            // onto a new line.
            val space = SpacingTokens.space16.roundToPx()
            val maxWidth = maxWidth.roundToPx()
            ((maxWidth - (numColumns - 1) * space) / numColumns).toDp()
        }
        Column {
            Text(
                text = terminal.title,
                style = RdsTypography.typographyTitle1()
            )
            Spacer(modifier = Modifier.height(SpacingTokens.space16))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The placeholder shows while the icon URL loads.
                GlideImage(
                    imageModel = terminal.iconUrl,
                    modifier = Modifier.size(20.dp),
                    placeholder = R.drawable.img_placeholder
                )
                Spacer(modifier = Modifier.width(SpacingTokens.space8))
                Text(
                    text = terminal.speed,
                    style = RdsTypography.typographyTitle2(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            Spacer(modifier = Modifier.height(SpacingTokens.space16))
            // FlowRow wraps connectors onto new lines, and the computed width caps each line at
            // numColumns cards; Compact therefore stacks one card per line.
            FlowRow(
                modifier = Modifier.padding(
                    top = SpacingTokens.space24,
                    bottom = SpacingTokens.space8
                ),
                mainAxisAlignment = MainAxisAlignment.Start,
                mainAxisSpacing = SpacingTokens.space16,
                crossAxisSpacing = SpacingTokens.space16

            ) {
                terminal.connectors.forEach {
                    // Every connector gets the same fixed width, so cards line up in columns even
                    // when their names differ in length.
                    Connector(it, Modifier.width(connectorWidth))
                }
            }
        }
    }
}

@Composable
private fun Connector(
    connector: TorvoRioConnectorPresentation,
    modifier: Modifier = Modifier
) {
    // With zero elevation the card is separated from the secondary list background only by its own
    // color and shape.
    Card(shape = mediumShape, elevation = 0.dp, modifier = modifier) {
        Row(
            modifier = Modifier.padding(
                vertical = SpacingTokens.space24,
                horizontal = SpacingTokens.space16
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The secondary background drawn in smallShape sits behind the 44dp icon, giving
            // transparent icons a tile.
            GlideImage(
                imageModel = connector.iconUrl,
                modifier = Modifier
                    .size(44.dp)
                    .background(color = RdsColors.backgroundSecondary, shape = smallShape),
                placeholder = R.drawable.img_placeholder
            )
            Spacer(modifier = Modifier.width(SpacingTokens.space16))
            // weight(1f) lets the name take the width the card has left after the icon and spacer,
            // so long names end in an ellipsis instead of growing the card past connectorWidth.
            Text(
                text = connector.name,
                modifier = Modifier.weight(1f),
                style = RdsTypography.typographyTitle2(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/*
 * Builds a discover header: a full-width animation with a title row drawn over it, then either a
 * row of filter cards or a plain spacer. Search, notification and filter clicks go straight to
 * presenter methods, and the swatch and color callbacks are passed through to the animation. The
 * filter cards share one remembered minimum height that only grows when a taller card is measured,
 * so cards laid out after a tall one are stretched to match it.
 */
package com.bratanex.guiarepsol.features.discover.main.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.palette.graphics.Palette
import app.injector.ScreenComponent
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.features.discover.main.presentation.DiscoverSection
import com.bratanex.guiarepsol.ui.compose.DeviceSize
import com.bratanex.guiarepsol.ui.compose.RdsIconButton
import com.bratanex.guiarepsol.ui.compose.contentPaddingHorizontal
import discover.DiscoverFilterPresentation

/**
 * The density is used only to turn measured filter heights from pixels into dp before they are
 * compared with the shared minimum.
 */
internal class HeaderContent(
    private val model: DiscoverSection.Header,
    private val deviceSize: DeviceSize,
    private val onSwatchSelected: (Palette.Swatch?) -> Unit,
    private val onColorSelected: (Color?) -> Unit,
    private val iconRes: Int,
    private val iconTint: Color,
    private val presenter: ScreenComponent,
    private val density: Density
) {

    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.Top) {
            // Because the animation and the title row sit in the same Box, the row is drawn on top
            // of the animation instead of below it.
            Box(Modifier.fillMaxWidth()) {
                HeaderAnimation(
                    animationResId = model.hourIntervalDescription,
                    section = model,
                    progress = when (deviceSize) {
                        DeviceSize.Compact -> 1.25f
                        DeviceSize.Medium -> 2f
                        DeviceSize.Expanded -> 2.7f
                    },
                    onSwatchSelected = onSwatchSelected,
                    onColorSelected = onColorSelected,
                )
                Row(
                    Modifier.fillMaxWidth().padding(vertical = SpacingTokens.space16)
                        .contentPaddingHorizontal(),
                    Arrangement.SpaceBetween,
                    Alignment.Top
                ) {
                    // With weight(1f), the title takes all the width the two buttons leave free,
                    // so both buttons stay at the end of the row.
                    Text(
                        text = model.title,
                        style = RdsTypography.typographyH3(),
                        modifier = Modifier
                            .padding(top = SpacingTokens.space4)
                            .weight(1f)
                    )
                    RdsIconButton(
                        onClick = presenter::onSearchSelected,
                        painter = painterResource(R.drawable.ic_search),
                    )
                    // The notification icon and its tint come from the constructor, so the caller
                    // decides how this button looks.
                    RdsIconButton(
                        onClick = presenter::onNotificationsSelected,
                        painter = painterResource(iconRes),
                        tint = iconTint
                    )
                }
            }
            when {
                // The filter row is drawn only when there is at least one filter; otherwise a
                // spacer of SectionTopPadding is drawn in its place.
                model.filters.isNotEmpty() -> {
                    // The horizontal padding is the device margin minus DefaultSpacing. The
                    // negative y offset moves the row up by SectionTopPadding without changing the
                    // space it takes in the Column.
                    Row(
                        Modifier
                            .height(IntrinsicSize.Min)
                            .fillMaxWidth()
                            .padding(
                                horizontal = SpacingTokens.marginFor(deviceSize).minus(
                                    DefaultSpacing
                                )
                            )
                            .offset(y = (-SectionTopPadding)),
                        Arrangement.Start
                    ) {
                        // This is remembered without keys, so a later change of deviceSize does
                        // not reset it. Its starting value is FilterCardWidth on Compact and
                        // FilterCardHeight otherwise.
                        val filterHeight = remember {
                            mutableStateOf(
                                when (deviceSize) {
                                    DeviceSize.Compact -> FilterCardWidth
                                    DeviceSize.Medium,
                                    DeviceSize.Expanded -> FilterCardHeight
                                }
                            )
                        }
                        // Raises the shared minimum height to the tallest filter measured so far
                        val sizeChanged = remember(filterHeight, density) {
                            { intSize: IntSize ->
                                if (
                                    filterHeight.value < with(density) {
                                        // The comparison is made in dp. For example, a 300 px card
                                        // at density 2 measures 150 dp; if the minimum is 120 dp,
                                        // it becomes 150 dp.
                                        intSize.height.toDp()
                                    }
                                ) {
                                    // The minimum is only ever raised, never lowered, so a card
                                    // that shrinks later keeps the taller minimum height.
                                    filterHeight.value = with(density) {
                                        intSize.height.toDp()
                                    }
                                }
                            }
                        }
                        // Every card gets weight(1f), which gives each one an equal share of the
                        // row width. Each card reads the shared minimum, so any card measured
                        // taller than the current minimum raises the height used by the others.
                        model.filters.forEach { data ->
                            DiscoverHeaderFilter(
                                filter = DiscoverFilterPresentation(
                                    id = data.id,
                                    title = data.title,
                                    iconUrl = data.iconUrl
                                ),
                                onClick = presenter::onFilterSelected,
                                modifier = Modifier
                                    .weight(1f)
                                    .heightIn(min = filterHeight.value, max = Dp.Infinity)
                                    .onSizeChanged(sizeChanged)
                            )
                        }
                    }
                }

                else -> {
                    // Without filters, this spacer still leaves a SectionTopPadding gap below the
                    // header.
                    Spacer(Modifier.height(SectionTopPadding))
                }
            }
        }
    }
}

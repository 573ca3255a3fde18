/*
 * Renders a filter's sub-filters either as a full-width grid or as a chip list that can collapse
 * to a preset count, and adds a modifier that dims disabled content. FiltersGrid lays out every
 * sub-filter with GridFilter. FiltersList shows ChipFilter chips and, when collapsing applies, a
 * toggle row whose label and rotating arrow follow a remembered collapsed flag. Both pass
 * onSubFilterChecked to each item, so the only state kept here is FiltersList's collapsed flag.
 */
package com.bratanex.guiarepsol.features.filters.common.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.filters.presentation.FilterItemPresentation
import app.filters.presentation.SubFilterPresentation
import app.navigation2.RdsColors
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.accompanist.flowlayout.SizeMode
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.ui.compose.RdsIcon
import com.bratanex.guiarepsol.ui.compose.mediumShape
import logic.BooleanArrays.allOf as all

/**
 * Expand with SpaceAround spreads the items over the whole available width, with space16 gaps
 * between items and between rows.
 */
@Composable
fun FiltersGrid(
    filter: FilterItemPresentation.SelectablePresentation,
    onSubFilterChecked: (SubFilterPresentation) -> Unit,
) {
    FlowRow(
        mainAxisSize = SizeMode.Expand,
        mainAxisAlignment = MainAxisAlignment.SpaceAround,
        mainAxisSpacing = SpacingTokens.space16,
        crossAxisSpacing = SpacingTokens.space16,
    ) {
        for (subFilter in filter.subFilters) {
            GridFilter(subFilter, onSubFilterChecked)
        }
    }
}

@Composable
fun FiltersList(
    filter: FilterItemPresentation.SelectablePresentation,
    onSubFilterChecked: (SubFilterPresentation) -> Unit,
    allowCollapse: Boolean = true,
) {
    val subFilters = filter.subFilters
    // Collapsing only makes sense when the collapsed count hides at least one sub-filter
    val canCollapse = all(
        allowCollapse,
        filter.collapsedSubFiltersCount in 1 until subFilters.size
    )
    // Keyed on canCollapse, so the flag is rebuilt whenever canCollapse changes and starts out
    // equal to it. For example, collapsedSubFiltersCount 3 with 5 sub-filters starts collapsed and
    // shows 3. With 3 sub-filters, canCollapse is false, so all 3 show and no toggle appears.
    val collapse = remember(canCollapse) {
        mutableStateOf(canCollapse)
    }
    // Read once per composition so the chip list, the label and the arrow angle all follow the
    // same value.
    val collapseValue = collapse.value
    val displayedSubFilters = when (collapseValue) {
        // take keeps the first collapsedSubFiltersCount items in their original order.
        true -> subFilters.take(filter.collapsedSubFiltersCount)
        false -> subFilters
    }
    // animateContentSize animates the height change when chips are hidden or revealed.
    Column(
        verticalArrangement = Arrangement.Top,
        modifier = Modifier.animateContentSize()
    ) {
        FlowRow(
            mainAxisSize = SizeMode.Wrap,
            mainAxisAlignment = MainAxisAlignment.Start,
            mainAxisSpacing = SpacingTokens.space16,
            crossAxisSpacing = SpacingTokens.space16,
            modifier = Modifier
                .padding(horizontal = SpacingTokens.space16)
        ) {
            for (subFilter in displayedSubFilters) {
                ChipFilter(subFilter, onSubFilterChecked)
            }
        }
        if (canCollapse) {
            // Targets 180 degrees while collapsed and 0 when expanded, animating between the two
            // on each toggle.
            val arrowRotation = animateFloatAsState(targetValue = if (collapseValue) 180f else 0f)
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(horizontal = SpacingTokens.space16)
                    .clip(mediumShape)
                    .clickable {
                        // Flipping the state recomposes the list, the label and the arrow target.
                        collapse.value = !collapse.value
                    }
                    .padding(vertical = SpacingTokens.space12)
            ) {
                // Shows the more-items text while collapsed and the less-items text while
                // expanded.
                Text(
                    text = stringResource(
                        if (collapseValue) R.string.advanced_filters_more_items else R.string.advanced_filters_less_items
                    ),
                    color = RdsColors.textPrimary,
                    style = RdsTypography.typographyButtonSmall()
                )
                RdsIcon(
                    painter = painterResource(id = R.drawable.ic_arrow_up),
                    modifier = Modifier
                        .padding(start = SpacingTokens.space8)
                        .rotate(arrowRotation.value),
                    contentDescription = null
                )
            }
        }
    }
}

fun Modifier.withEnabledAlpha(
    isEnabled: Boolean,
): Modifier {
    // Enabled content is drawn fully opaque, and disabled content at 30% opacity.
    return alpha(if (isEnabled) 1f else 0.3f)
}

/*
 * Builds the advanced filters screen from a FiltersState and sends user input to a
 * FiltersViewListener. FiltersScreen stacks three parts: an optional row with a switch that turns
 * filtering on or off, a scrolling list with one FilterSection per filter, and a bottom button
 * that applies the filters. FilterSection draws a filter's title, adds an info button for category
 * filters, and then shows a list or grid body based on the filter's style. Neither composable
 * keeps state of its own. Each change goes out through a listener callback and only appears once a
 * new FiltersState is passed in.
 */
package com.bratanex.guiarepsol.features.filters.advanced.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.features.filters.common.ui.FiltersGrid
import com.bratanex.guiarepsol.features.filters.common.ui.FiltersList
import com.bratanex.guiarepsol.features.filters.common.ui.withEnabledAlpha
import com.bratanex.guiarepsol.ui.compose.LocalDeviceSize
import com.bratanex.guiarepsol.ui.compose.RdsButton
import com.bratanex.guiarepsol.ui.compose.RdsSwitch
import com.bratanex.guiarepsol.ui.compose.Divider
import com.bratanex.guiarepsol.ui.compose.Skeleton
import com.bratanex.guiarepsol.ui.compose.fillMaxWidthForDevice
import app.filters.FiltersState
import app.filters.presentation.FilterItemPresentation
import com.bratanex.guiarepsol.features.filters.common.presentation.FilterStylePresentation
import app.navigation2.RdsButtonColors
import app.navigation2.RdsColors
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens
import filters.FiltersViewListener

@Composable
fun FiltersScreen(state: FiltersState, actions: FiltersViewListener) {
    // The whole screen is wrapped in Skeleton, which gets state.isLoading and a margin that
    // depends on the current device size.
    Skeleton(state.isLoading, modifier = Modifier.padding(SpacingTokens.marginFor(LocalDeviceSize.current))) {
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
            // The switch row and its divider appear only when showDisableFilters is true. A null
            // disableFiltersText is shown as empty text.
            if (state.showDisableFilters) {
                Row(modifier = Modifier.fillMaxWidth().padding(SpacingTokens.space16), horizontalArrangement = Arrangement.Start) {
                    // weight(1f) lets the label take all the width the switch leaves free, which
                    // pushes the switch to the end of the row.
                    Text(modifier = Modifier
                        .weight(1f)
                        .padding(end = SpacingTokens.space24), text = state.disableFiltersText ?: "")

                    // The switch only mirrors enableFilters. Toggling it calls
                    // onEnableFiltersChange, and the new position shows only after the state
                    // changes.
                    RdsSwitch(checked = state.enableFilters, onCheckedChange = actions::onEnableFiltersChange)
                }
                Divider()
            }

            //FILTERS
            LazyColumn(modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .fillMaxWidthForDevice(LocalDeviceSize.current)
                .weight(1f)
            ) {
                // Each item is keyed by its filter id, so item state follows the filter if the
                // list changes order. Ids must be unique, because LazyColumn rejects duplicate
                // keys.
                items(
                    count = state.filters.size,
                    key = { index -> state.filters[index].id }
                ) { index ->
                    val item = state.filters[index]
                    FilterSection(item, actions)
                    // Draws a divider after every section except the last. For example, with three
                    // filters, dividers follow items 0 and 1 only.
                    if (state.filters.indexOf(item) != state.filters.lastIndex)
                        Divider()
                }
            }

            // The list above has weight(1f), so it fills the leftover height and keeps this
            // shadowed button box at the bottom of the Column.
            Box(
                modifier = Modifier
                    .align(Alignment.End)
                    .shadow(8.dp)
                    .background(RdsColors.surface)
                    .padding(SpacingTokens.space16)
            ) {
                // Pressing the button calls onApplyFilters. The screen itself collects nothing;
                // the selections are already held by the listener's state.
                RdsButton(
                    text = stringResource(R.string.filters_continue_button),
                    onClick = actions::onApplyFilters,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}


/**
 * Draws one filter section. When the filter is disabled, the whole section is drawn at 0.8 alpha,
 * and the title also goes through withEnabledAlpha.
 */
@Composable
fun FilterSection(item: FilterItemPresentation.SelectablePresentation, actions: FiltersViewListener) =
    Column(modifier = Modifier.padding(bottom = SpacingTokens.space24).alpha(if (!item.isEnabled) 0.8f else 1f),verticalArrangement = Arrangement.Top) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
            Text(
                text = item.title,
                modifier = Modifier.padding(horizontal = SpacingTokens.space16, vertical = SpacingTokens.space24 ).withEnabledAlpha(item.isEnabled),
                style = RdsTypography.typographyTitle1()
            )
            // Only category filters get the info button. Its click goes to onInfoFilterClick
            // without any argument about which filter was tapped.
            if(item.isCategory)
                RdsButton(text = stringResource(id = R.string.filters_all_what_are_categories), onClick = actions::onInfoFilterClick,
                    modifier = Modifier.padding(horizontal = SpacingTokens.space4, vertical = SpacingTokens.space8),
                    colors = RdsButtonColors(
                        backgroundColor = RdsColors.textButtonBackground,
                        contentColor = RdsColors.textButtonContent,
                        disabledBackgroundColor = RdsColors.textButtonDisabledBackground,
                        disabledContentColor = RdsColors.textButtonDisabledContent
                    )
                )
        }
        // List and Grid styles both report sub-filter checks through onSubFilterChecked. Any other
        // style shows nothing below the title.
        when (item.style) {
                FilterStylePresentation.List -> FiltersList(
                        filter = item,
                        onSubFilterChecked = actions::onSubFilterChecked,
                )

                FilterStylePresentation.Grid ->  FiltersGrid(
                    filter = item,
                    onSubFilterChecked = actions::onSubFilterChecked,
                )

            else -> {}
        }
    }

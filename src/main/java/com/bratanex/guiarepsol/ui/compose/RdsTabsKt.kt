/*
 * Draws a Material tab row from NamedOption items, treating the first one whose isEnabled is true
 * as selected; each tab reports clicks through onTabSelected with its own option.
 */
package com.bratanex.guiarepsol.ui.compose

import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.navigation2.NamedOption
import app.navigation2.RdsColors

@Composable
fun RdsTabs(
    tabs: List<NamedOption>,
    modifier: Modifier = Modifier,
    onTabSelected: (NamedOption) -> Unit,
) {
    // indexOfFirst gives -1 when nothing is enabled; with indices 1 and 3 enabled, the row
    // indicator marks 1 while both tabs render as selected.
    val activeIndex = tabs.indexOfFirst { it.isEnabled }

    // The row is only drawn when one of the tabs is selected
    if (activeIndex != -1) {
        TabRow(
            selectedTabIndex = activeIndex,
            modifier = modifier,
            contentColor = RdsColors.tabContent,
            divider = {}
        ) {
            tabs.forEach { tab ->
                RdsTab(tab = tab, onTabSelected = onTabSelected)
            }
        }
    }
}

@Composable
fun RdsTab(
    tab: NamedOption,
    onTabSelected: (NamedOption) -> Unit,
) {
    Tab(
        selected = tab.isEnabled,
        onClick = { onTabSelected(tab) },
        text = { RdsTabLabel(tab) },
    )
}

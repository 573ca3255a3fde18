/*
 * Emits one RdsTab per tab in list order, each given the same click callback.
 */
package com.bratanex.guiarepsol.ui.compose

import androidx.compose.runtime.Composable
import app.navigation2.NamedOption

@Composable
fun RdsTabsContent(
    tabs: List<NamedOption>,
    onClick: (Any) -> Unit,
) {
    for (tab in tabs) RdsTab(tab, onClick)
}

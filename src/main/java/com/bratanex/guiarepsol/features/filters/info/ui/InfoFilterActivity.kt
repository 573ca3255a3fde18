/*
 * Points NavHostActivity at the graph_info_filter navigation graph by overriding navGraphId, and
 * inherits all the hosting.
 */
package com.bratanex.guiarepsol.features.filters.info.ui

import app.navigation.NavHostActivity
import com.bratanex.guiarepsol.R

/** Hosts the categories info screen. */
class InfoFilterActivity : NavHostActivity() {
    override val navGraphId = R.navigation.graph_info_filter
}

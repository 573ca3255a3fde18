package com.bratanex.guiarepsol.features.places.torvorio.ui

import app.navigation.NavHostActivity
import com.bratanex.guiarepsol.R

/** Hosts the charging point detail; its args come in the intent under "extra:args". */
class TorvoRioActivity : NavHostActivity() {
    override val navGraphId = R.navigation.graph_charging_point
}

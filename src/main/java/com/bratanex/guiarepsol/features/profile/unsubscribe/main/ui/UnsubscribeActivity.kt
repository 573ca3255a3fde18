package com.bratanex.guiarepsol.features.profile.unsubscribe.main.ui

import app.navigation.NavHostActivity
import com.bratanex.guiarepsol.R

/** Hosts the unsubscribe form and its confirmation. */
class UnsubscribeActivity : NavHostActivity() {
    override val navGraphId = R.navigation.graph_unsubscribe
}

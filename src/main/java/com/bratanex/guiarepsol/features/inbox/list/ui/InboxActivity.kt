package com.bratanex.guiarepsol.features.inbox.list.ui

import app.navigation.NavHostActivity
import com.bratanex.guiarepsol.R

/** Hosts the inbox list on its own, outside the main screen. */
class InboxActivity : NavHostActivity() {

    override val navGraphId: Int = R.navigation.graph_inbox
}

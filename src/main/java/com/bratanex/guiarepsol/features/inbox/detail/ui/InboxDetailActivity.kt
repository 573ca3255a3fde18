/*
 * Hosts the inbox detail navigation graph and builds the Intent that starts this activity with
 * InboxDetailArgs attached.
 */
package com.bratanex.guiarepsol.features.inbox.detail.ui

import android.content.Context
import android.content.Intent
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.features.inbox.detail.presentation.InboxDetailArgs
import app.presentation.IntentCreator
import app.navigation.NavHostActivity

class InboxDetailActivity : NavHostActivity() {

    override val navGraphId: Int = R.navigation.graph_inbox_detail

    object NavigationIntentBuilder : IntentCreator<InboxDetailArgs> {
        /**
         * The args travel as a Parcelable extra under "extra:arguments", so whatever reads them
         * must use that same key.
         */
        override fun createIntent(context: Context?, args: InboxDetailArgs): Intent =
            Intent(context, InboxDetailActivity::class.java)
                .putExtra("extra:arguments", args)
    }
}

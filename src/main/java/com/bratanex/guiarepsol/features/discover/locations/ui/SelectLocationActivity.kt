/*
 * Hosts the location selection graph and hands the chosen name back to whoever launched it.
 * onResult returns RESULT_OK with the name in an extra and finishes. SelectLocationContract builds
 * the launching Intent and reads that same extra back, giving null when the intent or the extra is
 * missing.
 */
package com.bratanex.guiarepsol.features.discover.locations.ui

import android.content.Context
import android.content.Intent
import app.navigation.NavigationResultListener
import app.presentation.ResultContract
import app.navigation.NavHostActivity
import com.bratanex.guiarepsol.R

class SelectLocationActivity : NavHostActivity(), NavigationResultListener<String> {

    override val navGraphId: Int = R.navigation.graph_select_location

    override fun onResult(value: String) {
        setResult(RESULT_OK, Intent().putExtra(RESULT_EXTRA, value))
        finish()
    }

    class SelectLocationContract: ResultContract<String> {

        override fun createIntent(context: Context): Intent =
            Intent(context, SelectLocationActivity::class.java)

        override fun parseResult(intent: Intent?): String? =
            intent?.getStringExtra(RESULT_EXTRA)
    }

    companion object {

        /**
         * Key shared by onResult and parseResult. Both must use the same key or the result reads
         * as null.
         */
        private val RESULT_EXTRA = "extra:result"

        val resultContract = SelectLocationContract()
    }
}

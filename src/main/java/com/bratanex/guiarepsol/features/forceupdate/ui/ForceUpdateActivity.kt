/*
 * Hosts the force-update navigation graph in an activity that ignores back, and gives it a
 * companion factory that builds its launch intent.
 */
package com.bratanex.guiarepsol.features.forceupdate.ui

import android.content.Context
import android.content.Intent
import app.navigation.NavHostActivity as BaseActivity
import com.bratanex.guiarepsol.R
import app.presentation.IntentFactory

class ForceUpdateActivity : BaseActivity() {
    override val navGraphId: Int = R.navigation.graph_force_update

    // Back is ignored so the screen can't be dismissed
    override fun onBackPressed() { }

    /**
     * Because the companion implements IntentFactory, callers get the intent without an activity
     * instance.
     */
    companion object : IntentFactory {
        override fun createIntent(context: Context): Intent {
            return Intent(context, ForceUpdateActivity::class.java)
        }
    }
}

/*
 * Hosts the welcome navigation graph through navGraphId and provides a factory that builds the
 * intent that launches this activity.
 */
package com.bratanex.guiarepsol.features.auth.welcome.ui

import android.content.Context
import android.content.Intent
import app.presentation.IntentCreator
import com.bratanex.guiarepsol.R
import app.navigation.NavHostActivity
import com.bratanex.guiarepsol.features.auth.welcome.presentation.WelcomeArgs

class WelcomeActivity : NavHostActivity() {
    override val navGraphId: Int = R.navigation.graph_welcome

    object IntentFactory : IntentCreator<WelcomeArgs> {
        /**
         * The args travel under the "extra:arguments" key, so any code reading them back must use
         * that same key.
         */
        override fun createIntent(
            context: Context,
            args: WelcomeArgs
        ): Intent = Intent(context, WelcomeActivity::class.java)
            .putExtra("extra:arguments", args)
    }
}

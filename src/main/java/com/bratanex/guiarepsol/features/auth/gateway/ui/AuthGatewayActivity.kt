/*
 * Hosts the auth gateway navigation graph in an activity, and its companion builds a plain
 * explicit intent so callers can launch it without knowing the class.
 */
package com.bratanex.guiarepsol.features.auth.gateway.ui

import android.content.Context
import android.content.Intent
import com.bratanex.guiarepsol.R
import app.navigation.NavHostActivity
import app.presentation.IntentFactory

class AuthGatewayActivity : NavHostActivity() {
    companion object : IntentFactory {
        override fun createIntent(context: Context): Intent {
            return Intent(context, AuthGatewayActivity::class.java)
        }
    }

    override val navGraphId: Int = R.navigation.graph_auth_gateway
}

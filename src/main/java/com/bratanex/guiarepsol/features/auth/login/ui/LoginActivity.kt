/*
 * Hosts the login navigation graph; its IntentFactory companion starts it with an Intent built
 * from only a Context and this class, with no extras.
 */
package com.bratanex.guiarepsol.features.auth.login.ui

import android.content.Context
import android.content.Intent
import app.navigation.NavHostActivity
import com.bratanex.guiarepsol.R

class LoginActivity : NavHostActivity() {
    override val navGraphId: Int = R.navigation.graph_login

    companion object IntentFactory : app.presentation.IntentFactory {
        override fun createIntent(context: Context): Intent = Intent(context, LoginActivity::class.java)
    }
}

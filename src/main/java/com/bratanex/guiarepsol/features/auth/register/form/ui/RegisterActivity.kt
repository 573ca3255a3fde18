/*
 * Hosts the register navigation graph; like LoginActivity, its IntentFactory companion starts it
 * with an Intent built from only a Context and this class.
 */
package com.bratanex.guiarepsol.features.auth.register.form.ui

import android.content.Context
import android.content.Intent
import app.navigation.NavHostActivity
import com.bratanex.guiarepsol.R

class RegisterActivity : NavHostActivity() {
    override val navGraphId: Int = R.navigation.graph_register

    companion object IntentFactory : app.presentation.IntentFactory {
        override fun createIntent(context: Context): Intent = Intent(context, RegisterActivity::class.java)
    }
}

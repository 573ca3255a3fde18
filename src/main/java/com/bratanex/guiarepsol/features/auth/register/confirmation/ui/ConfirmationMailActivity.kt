/*
 * Hosts the confirmation-mail navigation graph in an activity and builds the intent that opens it,
 * storing the given ConfirmationMailArgs as an extra under the "extra:args" key.
 */
package com.bratanex.guiarepsol.features.auth.register.confirmation.ui

import android.content.Context
import android.content.Intent
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.features.auth.register.confirmation.presentation.ConfirmationMailArgs
import app.presentation.IntentCreator
import app.navigation.NavHostActivity

class ConfirmationMailActivity : NavHostActivity() {

    override val navGraphId = R.navigation.graph_confirmation_mail

    object IntentBuilder : IntentCreator<ConfirmationMailArgs> {
        override fun createIntent(context: Context, args: ConfirmationMailArgs): Intent {
            // putExtra accepts these args only if ConfirmationMailArgs is Parcelable or
            // Serializable, and anything reading them back must use the same key.
            return Intent(context, ConfirmationMailActivity::class.java)
                .putExtra("extra:args", args)
        }
    }
}

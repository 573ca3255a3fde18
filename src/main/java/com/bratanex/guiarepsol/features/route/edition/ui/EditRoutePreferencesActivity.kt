/*
 * Hosts the route-preferences navigation graph in an activity and returns the chosen preferences
 * to the caller as an activity result. Callers launch it through CONTRACT, which puts
 * EditRoutePrefrencesArgs under "extra:arguments". When the graph reports an
 * EditPreferencesResult, onResult stores it under "extra:result" and finishes, and parseResult
 * reads that same key.
 */
package com.bratanex.guiarepsol.features.route.edition.ui

import android.content.Context
import android.content.Intent
import app.navigation.NavigationResultListener
import app.presentation.IntentContract
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.features.route.edition.presentation.EditPreferencesResult
import com.bratanex.guiarepsol.features.route.edition.presentation.EditRoutePrefrencesArgs
import obbevel.EditRoutePreferencesInjectedActivity

class EditRoutePreferencesActivity : EditRoutePreferencesInjectedActivity(),
    NavigationResultListener<Any> {
    companion object {
        /**
         * One shared contract instance for launching this screen and parsing its result.
         */
        val CONTRACT = EditRoutePreferencesContract()
    }

    override val navGraphId: Int
        get() = R.navigation.graph_edit_route_preferences

    override fun onResult(value: Any) {
        // The unchecked cast throws ClassCastException for any value that is not an
        // EditPreferencesResult.
        val result = value as EditPreferencesResult
        // This key must match parseResult's key, or the caller receives null.
        setResult(RESULT_OK, Intent().putExtra("extra:result", result))
        finish()
    }

    class EditRoutePreferencesContract : IntentContract<Any, Any> {
        override fun parseResult(intent: Intent?): Any? {
            // Null when the activity returned no intent or the extra is missing.
            return intent?.getParcelableExtra<EditPreferencesResult>("extra:result")
        }

        override fun createIntent(context: Context, args: Any): Intent {
            // Fails with ClassCastException before building the intent if the argument has the
            // wrong type.
            args as EditRoutePrefrencesArgs
            return Intent(context, EditRoutePreferencesActivity::class.java)
                .putExtra("extra:arguments", args)
        }
    }
}

/*
 * Hosts the route-editing navigation graph in an activity and hands its outcome back to the caller
 * as an activity result. Callers launch it through CONTRACT, which packs EditRouteArgs under
 * "extra:arguments". When the graph reports an EditRouteResult, onResult stores it under
 * "extra:result" and finishes, and parseResult reads it from that same key.
 */
package com.bratanex.guiarepsol.features.route.edition.ui

import android.content.Context
import android.content.Intent
import app.navigation.NavigationResultListener
import app.presentation.IntentContract
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.features.route.edition.presentation.EditRouteArgs
import com.bratanex.guiarepsol.features.route.edition.presentation.EditRouteResult
import obbevel.EditRouteInjectedActivity

class EditRouteActivity : EditRouteInjectedActivity(), NavigationResultListener<Any> {
    companion object {
        /**
         * One shared contract instance that callers use both to launch this screen and to parse
         * its result.
         */
        val CONTRACT = EditRouteContract()
    }

    override val navGraphId: Int
        get() = R.navigation.graph_edit_route

    override fun onResult(value: Any) {
        // The unchecked cast throws ClassCastException if anything other than an EditRouteResult
        // arrives.
        val result = value as EditRouteResult
        // This key must match the one parseResult reads, or the caller receives null.
        setResult(RESULT_OK, Intent().putExtra("extra:result", result))
        finish()
    }

    class EditRouteContract : IntentContract<Any, Any> {
        override fun parseResult(intent: Intent?): Any? {
            // Null when no intent came back or the extra is absent.
            return intent?.getParcelableExtra<EditRouteResult>("extra:result")
        }

        override fun createIntent(context: Context, args: Any): Intent {
            // A non-EditRouteArgs argument throws ClassCastException here, before any intent is
            // built.
            args as EditRouteArgs
            return Intent(context, EditRouteActivity::class.java)
                .putExtra("extra:arguments", args)
        }
    }
}

/*
 * Bridges the route summary screen and its caller: the companion builds the launching intent with
 * RouteSummaryArgs and reads back a RouteSummaryDeletedResult. onResult stores that result as
 * RESULT_OK and closes the activity, and both sides use the "extra:result" key.
 */
package com.bratanex.guiarepsol.features.route.summary.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.navigation.NavigationResultListener as ResultListener
import app.presentation.IntentContract
import app.route.hilt.HiltRouteSummaryActivity
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.features.route.summary.presentation.RouteSummaryArgs
import com.bratanex.guiarepsol.features.route.summary.presentation.RouteSummaryDeletedResult

class RouteSummaryActivity : HiltRouteSummaryActivity(), ResultListener<Any> {
    companion object : IntentContract<Any, Any> {
        /**
         * Returns null when the intent is null or holds no parcelable under "extra:result".
         */
        override fun parseResult(intent: Intent?): Any? =
            intent?.getParcelableExtra<RouteSummaryDeletedResult>("extra:result")

        /**
         * args must be a RouteSummaryArgs, or the cast throws ClassCastException before any intent
         * is returned.
         */
        override fun createIntent(context: Context, args: Any): Intent =
            Intent(context, RouteSummaryActivity::class.java)
                .putExtra("extra:arguments", args as RouteSummaryArgs)
    }

    override val navGraphId = R.navigation.graph_route_summary

    override fun onResult(result: Any) {
        setResult(Activity.RESULT_OK, Intent().putExtra("extra:result", result as RouteSummaryDeletedResult))
        this.finish()
    }
}

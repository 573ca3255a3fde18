/*
 * Hosts the filters navigation graph in an activity whose companion contract puts the
 * FiltersArguments into the launch intent under "extra:args" and reads a FiltersSelectionResult
 * back from "extra:result". finishWithResult closes the flow by storing that result with RESULT_OK
 * and finishing.
 */
package com.bratanex.guiarepsol.features.filters.advanced.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.features.filters.advanced.presentation.FiltersArguments
import com.bratanex.guiarepsol.features.filters.common.presentation.FiltersSelectionResult
import filters.InjectableActivity
import navigation.FlowNavigator
import app.presentation.IntentContract

class FiltersActivity : InjectableActivity(), FlowNavigator {

    private val graphId = R.navigation.graph_filters

    override val navGraphId: Int get() = graphId

    companion object : IntentContract<FiltersArguments, FiltersSelectionResult> {

        override fun createIntent(context: Context, args: FiltersArguments): Intent {
            return Intent(context, FiltersActivity::class.java)
                .putExtra("extra:args", args)
        }

        override fun parseResult(intent: Intent?): FiltersSelectionResult? {
            // Yields null when the returned intent is null or carries no "extra:result" extra.
            return intent?.getParcelableExtra("extra:result")
        }
    }

    override fun finishWithResult(value: Any) {
        // The cast throws ClassCastException if anything but a FiltersSelectionResult is passed.
        value as FiltersSelectionResult
        setResult(Activity.RESULT_OK, Intent().putExtra("extra:result", value))
        finish()
    }
}

/*
 * Hosts the search-location navigation graph and returns the chosen LocationResult to the screen
 * that launched it. The contract builds the launch intent and reads the result back from the same
 * "extra:result" key that onResult writes.
 */
package com.bratanex.guiarepsol.features.explore.search.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.features.explore.search.presentation.LocationResult
import app.navigation.ResultHandler
import app.presentation.ResultContract
import ui.search.activity.SearchLocationActivityBase

class SearchLocationActivity : SearchLocationActivityBase(),
    ResultHandler<LocationResult> {

    override val navGraphId: Int
        get() = R.navigation.graph_search_location

    class LocationResultContract : ResultContract<LocationResult?> {
        override fun parseResult(result: Intent?): LocationResult? {
            // Yields null when there is no result intent or no extra under the key.
            return result?.getParcelableExtra("extra:result")
        }

        override fun createIntent(context: Context): Intent {
            return Intent(context, SearchLocationActivity::class.java)
        }
    }

    companion object {
        /**
         * One shared contract instance for callers to register.
         */
        val Contract = LocationResultContract()
    }

    override fun onResult(value: LocationResult) {
        // The key must match the one parseResult reads. The activity then closes, which delivers
        // RESULT_OK to the caller.
        setResult(Activity.RESULT_OK, Intent().putExtra("extra:result", value))
        finish()
    }
}

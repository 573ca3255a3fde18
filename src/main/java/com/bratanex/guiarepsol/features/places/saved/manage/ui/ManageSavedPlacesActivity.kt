/*
 * Hosts the saved-places management navigation graph and returns its result to the caller.
 * ResultContract builds the launching Intent with ManageSavedPlacesArgs under the args extra, and
 * later reads ManageSavedPlacesResult from the result extra. onResult fills that extra, sets
 * RESULT_OK and finishes the activity.
 */
package com.bratanex.guiarepsol.features.places.saved.manage.ui

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.features.places.saved.manage.presentation.ManageSavedPlacesArgs
import com.bratanex.guiarepsol.features.places.saved.manage.presentation.ManageSavedPlacesResult

import app.presentation.IntentContract
import app.navigation.NavigationResultListener
import app.saved.hilt.InjectableActivity

class ManageSavedPlacesActivity : InjectableActivity(), NavigationResultListener<Any> {

    override val navGraphId = R.navigation.graph_managed_saved_places

    /**
     * The cast is unchecked, so any value other than a ManageSavedPlacesResult throws
     * ClassCastException.
     */
    override fun onResult(value: Any) {
        setResult(
            Activity.RESULT_OK,
            Intent()
                .putExtra(Extra.Result, value as ManageSavedPlacesResult),
        )
        finish()
    }

    companion object {
        val resultContract = ResultContract()
    }

    class ResultContract : IntentContract<Any, Any> {

        /**
         * Returns null when there is no intent or when the intent has no result extra.
         */
        override fun parseResult(intent: Intent?): ManageSavedPlacesResult? =
            intent?.getParcelableExtra(Extra.Result)

        override fun createIntent(context: Context, args: Any): Intent =
            Intent(context, ManageSavedPlacesActivity::class.java)
                .putExtra(Extra.Args, args as ManageSavedPlacesArgs)
    }

    private object Extra {
        const val Args = "extra:args"
        const val Result = "extra:result"
    }
}

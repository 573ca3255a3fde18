/*
 * Hosts the create-list navigation graph and hands its result back to the caller. ResultContract
 * builds the intent that starts this activity and reads the result extra from the reply. onResult
 * stores the result under the same key, sets RESULT_OK and finishes.
 */
package com.bratanex.guiarepsol.features.places.saved.create.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.navigation.NavHostActivity
import app.navigation.NavigationResultListener
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.features.places.saved.create.presentation.CreateSavedPlacesListResult

class CreateSavedPlacesListActivity: NavHostActivity(), NavigationResultListener<Any> {

    override val navGraphId = R.navigation.graph_create_saved_places_list

    class ResultContract : app.presentation.ResultContract<CreateSavedPlacesListResult> {

        override fun createIntent(context: Context) = Intent(context, CreateSavedPlacesListActivity::class.java)

        /**
         * Returns null when the intent or its extra is missing.
         */
        override fun parseResult(intent: Intent?) = intent?.getParcelableExtra<CreateSavedPlacesListResult>("extra:result")
    }

    companion object {
        val resultContract = ResultContract()
    }

    override fun onResult(value: Any) {
        // Throws ClassCastException if a value of any other type arrives.
        value as CreateSavedPlacesListResult

        // The key must match the one parseResult reads.
        setResult(Activity.RESULT_OK, Intent().putExtra("extra:result", value))
        finish()
    }
}

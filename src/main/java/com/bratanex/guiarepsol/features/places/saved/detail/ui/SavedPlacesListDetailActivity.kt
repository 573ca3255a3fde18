/*
 * Links the saved-list detail screen to its navigation graph and gives callers one place to build
 * the intent that opens it.
 */
package com.bratanex.guiarepsol.features.places.saved.detail.ui

import android.content.Context
import android.content.Intent
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.features.places.saved.detail.presentation.SavedPlacesListDetailArgs
import ui.savedplaces.activity.SavedPlacesActivityBase

/** Hosts the saved list's detail; its args travel under "extra:args". */
class SavedPlacesListDetailActivity : SavedPlacesActivityBase() {

    override val navGraphId: Int
        get() = R.navigation.graph_saved_places_list_detail

    companion object {
        /**
         * The args go in as an extra, so SavedPlacesListDetailArgs must be Parcelable or
         * Serializable for putExtra to accept it.
         */
        fun createIntent(context: Context, args: SavedPlacesListDetailArgs): Intent =
            Intent(context, SavedPlacesListDetailActivity::class.java).putExtra("extra:args", args)
    }
}

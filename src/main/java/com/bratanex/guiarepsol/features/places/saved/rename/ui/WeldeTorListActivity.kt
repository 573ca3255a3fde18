package com.bratanex.guiarepsol.features.places.saved.rename.ui

import app.navigation.NavGraphProvider
import com.bratanex.guiarepsol.R
import weldetor.hilt.WeldeTorBaseActivity

/** Hosts the rename screen; the list's args travel under "extra:args". */
class WeldeTorListActivity : WeldeTorBaseActivity(), NavGraphProvider {

    override val navGraphId: Int
        get() = R.navigation.graph_rename_saved_places_list
}

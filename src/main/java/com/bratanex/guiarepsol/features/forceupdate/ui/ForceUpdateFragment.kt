/*
 * Shows the force-update screen and handles its update action, which sends the user to the store
 * page through the Context extension openStorePage.
 */
package com.bratanex.guiarepsol.features.forceupdate.ui

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.intent.openStorePage
import com.bratanex.guiarepsol.base.ui.BaseFragment
import basescreens.UpdateActions

class ForceUpdateFragment: BaseFragment(), UpdateActions {

    override fun onViewReady(savedInstanceState: Bundle?, hasBeenCreatedBefore: Boolean) {

    }

    @Composable
    override fun ScreenContent() {
        ForceUpdateScreen(actions = this)
    }
    override fun onUpdate() {
        requireContext().openStorePage()
    }
}

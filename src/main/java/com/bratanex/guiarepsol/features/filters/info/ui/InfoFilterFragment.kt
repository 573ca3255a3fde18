/*
 * Shows a filter info screen under a toolbar and passes the fragment itself to that screen as its
 * actions object. prepare opens a video link outside the app.
 */
package com.bratanex.guiarepsol.features.filters.info.ui

import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.net.toUri
import app.lifecycle.callback.ReadyCallback
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.ui.BaseFragment
import com.bratanex.guiarepsol.base.ui.toolbarNavigationIcon
import com.bratanex.guiarepsol.ui.compose.RdsToolbar
import app.explore.constants.ExploreDefaults

class InfoFilterFragment : BaseFragment(), ReadyCallback {

    @Composable
    override fun Toolbar() {
        val title = getString(R.string.categories_info_toolbar)
        val navigationIcon = toolbarNavigationIcon()

        RdsToolbar(
            title = title,
            modifier = Modifier.fillMaxWidth(),
            navigationIcon = navigationIcon
        )
    }

    @Composable
    override fun ScreenContent() {
        InfoFilterScreen(actions = this@InfoFilterFragment)
    }

    override fun onViewReady(extras: Bundle?, autoclean: Boolean) {

    }

    override fun prepare() {
        // The link comes from ExploreDefaults.videoUrl and is opened with ACTION_VIEW, so the
        // system picks which app handles it.
        val uri = ExploreDefaults.videoUrl.toUri()
        val intent = Intent(Intent.ACTION_VIEW).setData(uri)
        // Wrapping the intent in createChooser with a null title makes the system show an app
        // picker each time instead of a saved default.
        requireContext().startActivity(Intent.createChooser(intent, null))
    }
}

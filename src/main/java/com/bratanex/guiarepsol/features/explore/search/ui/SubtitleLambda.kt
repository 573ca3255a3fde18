/*
 * Shows the location-search subtitle string in RdsTypography's secondary style.
 */
package com.bratanex.guiarepsol.features.explore.search.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.bratanex.guiarepsol.R
import app.navigation2.RdsTypography

internal object SubtitleLambda {
    @Composable
    fun Content() {
        Text(text = stringResource(id = R.string.location_search_subtitle), style = RdsTypography.secondary())
    }
}

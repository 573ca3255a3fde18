/*
 * Shows the search icon drawable through the shared RdsIcon composable.
 */
package com.bratanex.guiarepsol.features.explore.search.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.ui.compose.RdsIcon

internal object SearchIconLambda {
    @Composable
    fun Content() {
        RdsIcon(painterResource(id = R.drawable.ic_search))
    }
}

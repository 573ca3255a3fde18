/*
 * Draws a full-screen, centred column with a 120 dp loading indicator above the route-creation
 * loading text in H4 typography, using no parameters or state.
 */
package com.bratanex.guiarepsol.features.route.creation.loading.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.ui.compose.Loading as loading
import app.navigation2.typographyH4

@Composable
fun RouteCreationLoadingScreen() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Loading is imported under the lowercase alias loading, so this calls that composable
        // sized to 120 dp square.
        loading(Modifier.size(120.dp))
        Text(stringResource(R.string.route_creation_loading), style = typographyH4)
    }
}

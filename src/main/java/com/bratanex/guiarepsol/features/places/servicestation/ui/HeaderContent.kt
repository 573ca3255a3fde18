/*
 * Binds header data and the station component so that invoking it renders both through a header
 * call that takes them together.
 */
package com.bratanex.guiarepsol.features.places.servicestation.ui

import androidx.compose.runtime.Composable
import app.servicestation.injection.ServiceStationComponent
import servicestation.ServiceStationHeaderData

@Suppress("UndocumentedPublicClass")
private class HeaderContent(
    private val header: ServiceStationHeaderData,
    private val actions: ServiceStationComponent
) {
    @Composable
    operator fun invoke() {
        header(header, actions)
    }
}

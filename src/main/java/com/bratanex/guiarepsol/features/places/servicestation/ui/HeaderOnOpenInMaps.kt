/*
 * Adapts the component into a no-argument callback, and each invocation forwards to its
 * onOpenInMaps.
 */
package com.bratanex.guiarepsol.features.places.servicestation.ui

import app.servicestation.injection.ServiceStationComponent

@Suppress("UndocumentedPublicClass")
private class HeaderOnOpenInMaps(private val receiver: ServiceStationComponent) : () -> Unit {
    override fun invoke() {
        receiver.onOpenInMaps()
    }
}

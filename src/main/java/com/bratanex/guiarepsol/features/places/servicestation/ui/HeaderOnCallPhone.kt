/*
 * Adapts the component into a no-argument callback, and each invocation forwards to its
 * onCallPhone.
 */
package com.bratanex.guiarepsol.features.places.servicestation.ui

import app.servicestation.injection.ServiceStationComponent

@Suppress("UndocumentedPublicClass")
internal class HeaderOnCallPhone(private val receiver: ServiceStationComponent) : () -> Unit {
    override fun invoke() {
        receiver.onCallPhone()
    }
}

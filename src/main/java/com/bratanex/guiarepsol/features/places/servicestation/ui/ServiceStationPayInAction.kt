/*
 * Zero-argument callback that forwards each invocation to the component's onPayInWaylet handler.
 */
package com.bratanex.guiarepsol.features.places.servicestation.ui

import app.servicestation.injection.ServiceStationComponent

private class ServiceStationPayInAction(
  private val component: ServiceStationComponent,
) : () -> Unit {
  override fun invoke() {
    component.onPayInWaylet()
  }
}

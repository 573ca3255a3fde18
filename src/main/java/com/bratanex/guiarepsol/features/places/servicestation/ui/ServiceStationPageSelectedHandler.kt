/*
 * Adapts the component's onPageSelected to a plain (ServiceStationPage) -> Unit function,
 * forwarding each selected page unchanged.
 */
package com.bratanex.guiarepsol.features.places.servicestation.ui

import app.servicestation.injection.ServiceStationComponent
import servicestation.ServiceStationPage

private class ServiceStationPageSelectedHandler(
  private val component: ServiceStationComponent,
) : (ServiceStationPage) -> Unit {
  override fun invoke(page: ServiceStationPage) {
    component.onPageSelected(page)
  }
}

/*
 * Stateless function object returning a section's id, which ServicesListContent uses as the
 * lazy-list item key.
 */
package com.bratanex.guiarepsol.features.places.servicestation.ui

import servicestation.ServiceStationServiceSectionPresentation

internal object ServicesIdAccessor : (ServiceStationServiceSectionPresentation) -> String {
  override fun invoke(presentation: ServiceStationServiceSectionPresentation): String {
    return presentation.id
  }
}

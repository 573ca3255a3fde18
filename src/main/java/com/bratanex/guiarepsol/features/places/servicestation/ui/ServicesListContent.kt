/*
 * Lazy-list content that emits one item per service section and renders each through
 * serviceSection.
 */
package com.bratanex.guiarepsol.features.places.servicestation.ui

import androidx.compose.foundation.lazy.LazyListScope
import servicestation.ServiceStationServiceSectionPresentation

private class ServicesListContent(
  private val services: List<ServiceStationServiceSectionPresentation>,
) : (LazyListScope) -> Unit {
  override fun invoke(scope: LazyListScope) {
    // Section ids become item keys, so they must be unique, as the lazy list rejects duplicates;
    // content type is always null.
    scope.items(
      count = services.size,
      key = { index -> ServicesIdAccessor(services[index]) },
      contentType = { index -> ServicesNullKey(services[index]) },
    ) {
      serviceSection(services[it])
    }
  }
}

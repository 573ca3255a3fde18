/*
 * Composable lambda holding a fixed list of sections and rendering them through services(sections)
 * when invoked.
 */
package com.bratanex.guiarepsol.features.places.servicestation.ui

import androidx.compose.runtime.Composable
import servicestation.ServiceStationServiceSectionPresentation

private class ServicesRecompose(
  private val services: List<ServiceStationServiceSectionPresentation>,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    services(sections = services)
  }
}

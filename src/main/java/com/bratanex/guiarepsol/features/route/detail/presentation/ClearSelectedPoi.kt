/*
 * Resets the view model's selected POI flow to null, dropping any selection.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import kotlinx.coroutines.flow.update

internal suspend fun clearSelectedPoi(viewModel: RouteDetailViewModel) {
  viewModel.selectedPoi.update { null }
}

/*
 * Callback for the preferences editor result. It turns the chosen preferences into an
 * UpdateRoutePreferences request for the current route id and runs editRoutePreferencesAction in a
 * coroutine.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import androidx.lifecycle.viewModelScope
import app.route.model.UpdateRoutePreferences
import com.bratanex.guiarepsol.features.route.edition.presentation.EditPreferencesResult
import kotlinx.coroutines.launch

/** Generated from RouteDetailViewModel.onEditRoute */
internal class RouteDetailViewModelOnEditRoutePreferences(private val viewModel: RouteDetailViewModel) : (EditPreferencesResult) -> Unit {
    override operator fun invoke(result: EditPreferencesResult) {
        val updateRoutePreferences = UpdateRoutePreferences(
            id = viewModel.args.id,
            filterIds = result.preferences,
        )
                
        // The suspending action runs in viewModelScope, which cancels it when the view model is
        // cleared, and invoke returns before the update finishes.
        viewModel.viewModelScope.launch {
            viewModel.editRoutePreferencesAction(updateRoutePreferences)
        }
    }
}

/*
 * Loads the locations a user can choose from and exposes them as LocationState for the selection
 * screen. load raises the loading flag, then fetches the locations on viewModelScope and maps each
 * one into a LocationItem that keeps only its name and illustration. Every state change goes
 * through the base class setState with copy, so fields left out keep their earlier values.
 */
package com.bratanex.guiarepsol.features.discover.locations.presentation

import androidx.lifecycle.viewModelScope
import app.dispatch.DispatcherProvider
import app.dispatch.Left
import app.dispatch.Right
import app.locations.LocationItem
import app.locations.LocationState
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.repository.DiscoverRepository
import location.PendingIntentRequest
import com.bratanex.guiarepsol.base.presentation.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class SelectLocationViewModel @Inject constructor(
    private val getLocations: PendingIntentRequest,
    dispatchers: DispatcherProvider,
    errorBuilder: ErrorFactory,
    tracker: Navigator
) : BaseViewModel<LocationState, Unit, LocationAction>(dispatchers, errorBuilder, tracker) {

    private val defaultState = LocationState()

    override fun initialState(): LocationState = defaultState

    fun load() {
        setState { copy(loading = true) }
        viewModelScope.launch {
            // The injected request's pendingIntent is used as the DiscoverRepository. A Right
            // carries the fetched list, and a Left marks a failed fetch.
            when (val result = (getLocations.pendingIntent as DiscoverRepository).getDiscoverLocations()) {
                is Right -> setState {
                    copy(
                        loading = false,
                        locations = result.value.map {
                            LocationItem(
                                name = it.name,
                                illustration = it.illustration
                            )
                        }
                    )
                }
                is Left -> setState { copy(loading = false) }
            }
        }
    }

}

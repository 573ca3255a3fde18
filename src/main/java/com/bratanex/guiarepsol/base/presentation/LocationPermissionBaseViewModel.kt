/*
 * Tracks whether fine or coarse location permission is granted and mirrors that flag into the view
 * state. locationGranted is seeded from the current permission status. onRequestLocation re-checks
 * it and, when it is not granted, emits an effect. That effect has the screen either run a
 * re-check block or request the permission and report back through onRequestPermissionResult. load
 * must be called before the flag is copied into state through setEnabled.
 */
package com.bratanex.guiarepsol.base.presentation

import android.Manifest
import androidx.lifecycle.viewModelScope
import app.dispatch.DispatcherProvider
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.ScreenProvider
import app.presentation.ToggleBuilder
import app.presentation.UiEffect
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Subclasses must pick a LocationPermissionAction that LocationPermissionEffect values can be cast
 * to, and a V that setEnabled returns, because both results are cast to those type parameters.
 */
abstract class LocationPermissionBaseViewModel<V : ToggleBuilder, I : Any, LocationPermissionAction : UiEffect>(internal val permissionsChecker: ScreenProvider,
                                                                                                                dispatchers: DispatcherProvider,
                                                                                                                errorBuilder: ErrorFactory,
                                                                                                                tracker: Navigator
) : BaseViewModel<V, I, LocationPermissionAction>(dispatchers, errorBuilder, tracker){

    // Starts as granted when either location permission is already granted
    protected val locationGranted = MutableStateFlow(
        listOf(
            permissionsChecker.createScreen(Manifest.permission.ACCESS_FINE_LOCATION),
            permissionsChecker.createScreen(Manifest.permission.ACCESS_COARSE_LOCATION)
        ).any { it is PermissionStatus.Granted }
    )

    // region UI Events

    fun onRequestLocation() {

        // Both permissions are queried afresh on each call, so a permission granted after
        // construction is picked up even while locationGranted still holds false.
        val status = listOf(
            permissionsChecker.createScreen(Manifest.permission.ACCESS_FINE_LOCATION),
            permissionsChecker.createScreen(Manifest.permission.ACCESS_COARSE_LOCATION)
        )

        // Either permission is enough, so coarse alone counts as granted. Writing true when the
        // flag is already true emits nothing, since a StateFlow skips equal values.
        if (status.any { it is PermissionStatus.Granted }) {
            locationGranted.value = true
        } else {
            val any =
                status.filterIsInstance<PermissionStatus.Denied>()
                    .any { it.shouldShowRationale }
            // True when at least one Denied status asks for a rationale. For example, fine Denied
            // with shouldShowRationale true and coarse Denied with false still takes this branch.
            if (any) {
                sendAction(
                    LocationPermissionEffect.RunBlock {
                        // The block repeats the two-permission check when the screen runs it and
                        // sets the flag only on a grant, otherwise leaving it unchanged.
                        if (listOf(
                                permissionsChecker.createScreen(Manifest.permission.ACCESS_FINE_LOCATION),
                                permissionsChecker.createScreen(Manifest.permission.ACCESS_COARSE_LOCATION)
                            ).any { it is PermissionStatus.Granted }) {
                            locationGranted.value = true
                        }
                    } as LocationPermissionAction
                )
            } else {
                // Hands the screen a reference to onRequestPermissionResult, so the outcome of the
                // request flows back into locationGranted.
                sendAction(
                    LocationPermissionEffect.PermissionCallback(::onRequestPermissionResult) as LocationPermissionAction
                )
            }
        }

    }

    open fun load() {
        // Collection runs in viewModelScope and stops when the ViewModel is cleared. The current
        // value arrives at once, so state is set even if the flag never changes, and collectLatest
        // drops an unfinished update when a newer value comes.
        viewModelScope.launch {
            locationGranted
                .collectLatest { result ->
                    setState {
                        setEnabled(result) as V
                    }
                }
        }
    }

    // endregion

    // region Internal methods

     internal open fun onRequestPermissionResult(isGrant: Boolean) {
        // A refusal leaves the flag as it was. This class only ever writes true, so once granted
        // the flag stays true unless a subclass resets it.
        if (isGrant) {
            locationGranted.value = true
        }
    }

    // endregion

}

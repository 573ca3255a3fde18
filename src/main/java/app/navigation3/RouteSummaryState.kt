/*
 * Immutable route summary state holding loading and processing flags, an optional summary and
 * whether location permission is granted.
 */
package app.navigation3

import app.presentation.ToggleBuilder
import route.model.RouteSummaryPresentation

data class RouteSummaryState(
    val isLoading: Boolean = false,
    val isProcessing: Boolean = false,
    val summary: RouteSummaryPresentation? = null,
    val isLocationPermissionGranted: Boolean = false
) : ToggleBuilder {
    /**
     * Toggling changes only the permission flag, and copy keeps every other field as it was.
     */
    override fun setEnabled(enabled: Boolean): ToggleBuilder =
        copy(isLocationPermissionGranted = enabled)
}

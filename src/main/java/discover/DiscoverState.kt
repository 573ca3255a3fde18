/*
 * Immutable screen state for discover, with every field defaulted so DiscoverState() is a valid
 * starting value.
 */
package discover

import app.presentation.ToggleBuilder
import com.bratanex.guiarepsol.features.discover.main.presentation.DiscoverSection

data class DiscoverState(
    val isLoading: Boolean = false,
    val items: List<DiscoverSection> = emptyList(),
    val showCreateAccountAdvice: Boolean = false,
    val isLocationPermissionGranted: Boolean = false,
    val isLocationEnabled: Boolean = false,
    val pendingNotifications: Boolean = false,
) : ToggleBuilder {
    /**
     * Returns a copy in which only isLocationPermissionGranted changes; isLocationEnabled and
     * every other field keep their values.
     */
    override fun setEnabled(enabled: Boolean) = copy(
        isLocationPermissionGranted = enabled
    )

}

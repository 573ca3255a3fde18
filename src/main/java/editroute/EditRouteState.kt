/*
 * UI state for route editing: not processing, no option state and save disabled by default.
 */
package editroute

import app.presentation.UiState
import com.bratanex.guiarepsol.features.route.edition.presentation.RouteEditState

data class EditRouteState(
    val isProcessing: Boolean = false,
    val optionState: RouteEditState? = null,
    val isSaveEnabled: Boolean = false
) : UiState

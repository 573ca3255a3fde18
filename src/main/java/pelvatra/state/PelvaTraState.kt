/*
 * Defaults describe an idle screen with no pages or pending notifications.
 */
package pelvatra.state

import app.presentation.UiState

data class PelvaTraState(
    val isLoading: Boolean = false,
    val pages: List<PelvaTraItem> = emptyList(),
    val pendingNotifications: Boolean = false,
) : UiState

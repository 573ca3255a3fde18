/*
 * Screen state for the inbox list; by default it is not loading, has no rows and has mark-all
 * disabled.
 */
package features.inbox.presentation

import app.presentation.UiState

data class InboxState(
    val isLoading: Boolean = false,
    val messages: List<InboxMessagePresentation> = emptyList(),
    val isMarkAllAsReadEnabled: Boolean = false,
) : UiState

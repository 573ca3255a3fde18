/*
 * Unsubscribe screen state: a loading flag plus the chosen reasons, both empty by default.
 */
package unsubscribe

import app.presentation.UiState

data class UnsubscribeState(
    val isLoading: Boolean = false,
    val reasons: UnsubscribeReasonsPresentation = UnsubscribeReasonsPresentation()
) : UiState

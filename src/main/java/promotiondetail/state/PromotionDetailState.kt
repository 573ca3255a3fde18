/*
 * Defaults mean not loading, not processing, no detail yet, and sharing disabled.
 */
package promotiondetail.state

import app.presentation.UiState

data class PromotionDetailState(
    val isLoading: Boolean = false,
    val isProcessing: Boolean = false,
    val detail: PromotionDetailPresentation? = null,
    val isShareEnabled: Boolean = false
) : UiState

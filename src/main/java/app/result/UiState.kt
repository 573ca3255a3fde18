package app.result

// Sealed class for state handling
sealed class UiState {
    object Idle : UiState()
    data class Loading(val progress: Float = 0f) : UiState()
    data class Success(val data: Any?) : UiState()
    /**
     * Failure carries an untyped payload, like Success; callers must cast it.
     */
    data class Failure(val data: Any?) : UiState()
}

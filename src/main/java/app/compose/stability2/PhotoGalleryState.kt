package app.compose.stability2

import app.presentation.UiState

/**
 * The gallery's photos and the one to show first.
 */
data class PhotoGalleryState(
    val startIndex: Int,
    val photos: List<PhotoItem> = emptyList(),
    val isLoading: Boolean = false,
) : UiState

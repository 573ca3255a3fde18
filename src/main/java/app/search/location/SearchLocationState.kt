/*
 * Location search UI state; by default it is idle, with no query text and no results.
 */
package app.search.location

import app.presentation.UiState

data class SearchLocationState(
    val isLoading: Boolean = false,
    val isProcessing: Boolean = false,
    val searchText: String? = null,
    val searchResults: List<LocationSearchResult> = emptyList()
) : UiState

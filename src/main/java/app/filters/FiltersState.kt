/*
 * Holds immutable UI state for a list of selectable filters; with every property defaulted,
 * FiltersState() is not loading, has no filters and has clearing disabled.
 */
package app.filters

import app.filters.presentation.FilterItemPresentation.SelectablePresentation
import app.presentation.UiState

data class FiltersState(
    val isLoading: Boolean = false,
    val sectionTitle: String? = null,
    val clearFiltersText: String? = null,
    val clearFiltersEnabled: Boolean = false,
    val filters: List<SelectablePresentation> = emptyList(),
    val showDisableFilters: Boolean = false,
    val enableFilters: Boolean = false,
    val disableFiltersText: String? = null,
) : UiState

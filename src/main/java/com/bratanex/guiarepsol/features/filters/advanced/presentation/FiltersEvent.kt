/*
 * User actions the filters screen sends to the view model: toggling a sub-filter, switching
 * filters on or off, cancel, clear and apply.
 */
package com.bratanex.guiarepsol.features.filters.advanced.presentation

import app.filters.presentation.SubFilterPresentation

sealed interface FiltersEvent {
    data class SubFilterChecked(val filter: SubFilterPresentation) : FiltersEvent
    data class EnableFilters(val isEnabled: Boolean) : FiltersEvent
    object Cancel : FiltersEvent
    object ClearAllFilters : FiltersEvent
    object ApplyFilters : FiltersEvent
}

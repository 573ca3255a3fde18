package actions

import com.bratanex.guiarepsol.features.explore.main.presentation.MapFilter

/**
 * Taps on the filter chips shown over the map.
 */
interface MapFilterActions {
    fun onSelectAllFilters()

    fun onFilterSelected(filter: MapFilter)
}

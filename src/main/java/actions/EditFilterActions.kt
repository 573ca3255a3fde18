package actions

import app.filters.presentation.SubFilterPresentation

/** What the edit-filter sheet asks of its host. */
interface EditFilterActions {
    fun onEditFilterDismissed()
    fun onApplyFilterEdition()
    fun onClearFilterEdition()
    fun onSubFilterSelected(subFilter: SubFilterPresentation)
    fun onInfoFilterClick()
}

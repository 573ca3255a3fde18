/*
 * Reports a choice in the edit-filters modal: the section becomes the event name and the filter,
 * which may be null, becomes the label.
 */
package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams.Component

internal data class FilterPoisEvent(
    private val sectionFilter: String,
    private val filter: String?,
    override val id: String
) : LabeledComponentEvent(
    sectionFilter,
    Component.EditFiltersModal,
    filter
),
    Identifiable

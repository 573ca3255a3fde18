/*
 * Builds a clean-filters component event labelled with the cleared section string, carrying an id.
 */
package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams.Component

data class CleanFilterEvent(
    val sectionClean: String,
    override val id: String
) : LabeledComponentEvent(sectionClean, Component.CleanFilters, null), Identifiable

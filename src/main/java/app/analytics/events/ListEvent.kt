/*
 * Reports the list under its own name as a SavedList ComponentEvent. The sites value is kept only
 * as a data property.
 */
package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams

data class ListEvent(
    val listName: String,
    val sites: String,
    override val id: String,
) : ComponentEvent(listName, EventParams.Component.SavedList),
    Identifiable

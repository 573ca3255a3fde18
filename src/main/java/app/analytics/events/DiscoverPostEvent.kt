/*
 * Component event for a discover post named by the caller; sectionName is public but is not
 * forwarded to ComponentEvent.
 */
package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams.Component

data class DiscoverPostEvent(
    private val name: String,
    val sectionName: String,
    override val id: String
) : ComponentEvent(
    name,
    Component.DiscoverPost
), Identifiable

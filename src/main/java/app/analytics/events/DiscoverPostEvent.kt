package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams.Component

/**
 * sectionName is not forwarded, so only the name becomes the label. It still counts in equality.
 */
data class DiscoverPostEvent(
    val name: String,
    val sectionName: String,
    override val id: String
) : ComponentEvent(
    label = name,
    component = Component.DiscoverPost
), Identifiable

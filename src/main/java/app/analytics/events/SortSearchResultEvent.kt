/*
 * Reports a sort choice as an OrderBy interaction on SortSearchResult. The event name is the enum
 * constant's name, so renaming a constant changes it.
 */
package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams

data class SortSearchResultEvent(
    val sortType: EventParams.SortOption,
) : ComponentInteractionEvent(
    sortType.name,
    EventParams.Component.SortSearchResult,
    EventParams.InteractionType.OrderBy,
)

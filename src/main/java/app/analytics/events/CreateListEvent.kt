/*
 * Component event with the fixed name "NewList"; listName is held only as a data-class property.
 */
package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams.Component

internal data class CreateListEvent(
    val listName: String
) : ComponentEvent(
    "NewList",
    Component.NewListButton
)

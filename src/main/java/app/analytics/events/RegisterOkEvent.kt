/*
 * Passes RegisterCard, REGISTER_SUCCESS, an empty error list and the userId as the final argument
 * to AccountEventWithLabel.
 */
package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams

data class RegisterOkEvent(
    val userId: String,
) : AccountEventWithLabel(
    EventParams.Component.RegisterCard,
    EventParams.AccountAction.REGISTER_SUCCESS,
    emptyList(),
    userId,
)

/*
 * Passes the RegisterCard component, the REGISTER_FAIL action and the caller's error list to
 * AccountEvent.
 */
package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams

data class RegisterKoEvent(
    val errors: List<String>,
) : AccountEvent(
    EventParams.Component.RegisterCard,
    EventParams.AccountAction.REGISTER_FAIL,
    errors,
)

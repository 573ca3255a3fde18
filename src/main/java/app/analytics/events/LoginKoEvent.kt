/*
 * Passes the LoginCard component, the EMAIL_INCORRECT action and the caller's error list to
 * AccountEvent.
 */
package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams

data class LoginKoEvent(
    val errors: List<String>,
) : AccountEvent(
    EventParams.Component.LoginCard,
    EventParams.AccountAction.EMAIL_INCORRECT,
    errors,
)

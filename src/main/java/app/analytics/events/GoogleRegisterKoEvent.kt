package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams.AccountAction
import com.bratanex.guiarepsol.domain.analytics.EventParams.Component

/**
 * Errors go to the base account event as the REGISTER_FAIL_GOOGLE action.
 */
data class GoogleRegisterKoEvent(
    val errors: List<String>
) : AccountEvent(Component.RegisterCard, AccountAction.REGISTER_FAIL_GOOGLE, errors)

/*
 * Reports a failed Facebook registration on the register card as an account event with the error
 * strings.
 */
package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams.AccountAction
import com.bratanex.guiarepsol.domain.analytics.EventParams.Component

data class FacebookRegisterKoEvent(
    val errors: List<String>
) : AccountEvent(Component.RegisterCard, AccountAction.REGISTER_FAIL_FACEBOOK, errors)

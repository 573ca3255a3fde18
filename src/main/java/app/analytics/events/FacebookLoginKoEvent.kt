/*
 * Reports a failed Facebook login on the login card as an account event with the error strings.
 */
package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams.AccountAction
import com.bratanex.guiarepsol.domain.analytics.EventParams.Component

data class FacebookLoginKoEvent(
    val errors: List<String>
) : AccountEvent(Component.LoginCard, AccountAction.LOGIN_FAIL_FACEBOOK, errors)

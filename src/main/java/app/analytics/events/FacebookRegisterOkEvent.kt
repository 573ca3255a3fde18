/*
 * Reports a successful Facebook registration on the register card with an empty error list, using
 * the user id as label.
 */
package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams.AccountAction
import com.bratanex.guiarepsol.domain.analytics.EventParams.Component

data class FacebookRegisterOkEvent(
    val userId: String
) : AccountEventWithLabel(Component.RegisterCard, AccountAction.REGISTER_SUCCESS_FACEBOOK, emptyList(), userId) {
    override fun getLabel(): String? = userId
}

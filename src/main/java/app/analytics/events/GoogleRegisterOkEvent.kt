/*
 * Records a successful Google registration as an account event with an empty error list and the
 * user id.
 */
package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams.AccountAction
import com.bratanex.guiarepsol.domain.analytics.EventParams.Component

data class GoogleRegisterOkEvent(
    val userId: String
) : AccountEventWithLabel(Component.RegisterCard, AccountAction.REGISTER_SUCCESS_GOOGLE, emptyList(), userId) {
    /**
     * Returns userId, the same value also given to the base constructor.
     */
    override fun getLabel(): String = userId
}

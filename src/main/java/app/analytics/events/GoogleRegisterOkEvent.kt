package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams.AccountAction
import com.bratanex.guiarepsol.domain.analytics.EventParams.Component

/**
 * A successful sign-up has no errors, so an empty list is passed.
 */
data class GoogleRegisterOkEvent(
    val userId: String
) : AccountEventWithLabel(Component.RegisterCard, AccountAction.RegisterGoogleOk, emptyList(), userId) {
    /**
     * The label reported is the user id.
     */
    override val label: String
        get() = userId
}

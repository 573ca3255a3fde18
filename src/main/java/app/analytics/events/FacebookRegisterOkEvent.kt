package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams.AccountAction
import com.bratanex.guiarepsol.domain.analytics.EventParams.Component

/**
 * Success carries no errors, so the list is empty and userId becomes the label.
 */
data class FacebookRegisterOkEvent(
    val userId: String
) : AccountEventWithLabel(Component.RegisterCard, AccountAction.RegisterFacebookOk, emptyList(), userId) {
    override val label: String?
        get() = userId
}

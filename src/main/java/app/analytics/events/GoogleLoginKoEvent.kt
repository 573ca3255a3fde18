package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams.AccountAction
import com.bratanex.guiarepsol.domain.analytics.EventParams.Component

/**
 * The whole error list, possibly empty, is passed as the event label.
 */
internal data class GoogleLoginKoEvent(
    val errors: List<String>
) : AccountEvent(
        component = Component.LoginCard,
        accountAction = AccountAction.LoginGoogleKo,
        eventLabel = errors
    )

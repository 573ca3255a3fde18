package app.analytics.events

import com.bratanex.guiarepsol.domain.analytics.EventParams.AccountAction
import com.bratanex.guiarepsol.domain.analytics.EventParams.Component

/**
 * The whole error list, possibly empty, is passed as the items.
 */
internal data class GoogleLoginKoEvent(
    val errors: List<String>
) : AccountEvent(
        Component.LoginCard,
        AccountAction.LOGIN_FAIL_GOOGLE,
        errors
    )

package discover

import com.bratanex.guiarepsol.base.presentation.BaseAction

/** Sent for DiscoverAction.RetryAction; carries nothing. */
object RetryEffect : BaseAction

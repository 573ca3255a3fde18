package discover

import com.bratanex.guiarepsol.base.presentation.BaseAction

/** Sent, with the notifications event, for DiscoverAction.ScrollToTopAction; carries nothing. */
object ScrollToTopEffect : BaseAction

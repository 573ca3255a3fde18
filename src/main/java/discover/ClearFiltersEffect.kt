package discover

import com.bratanex.guiarepsol.base.presentation.BaseAction

/** Sent for DiscoverAction.ClearFiltersAction; carries nothing. */
object ClearFiltersEffect : BaseAction

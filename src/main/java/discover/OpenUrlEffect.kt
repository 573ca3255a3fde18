package discover

import com.bratanex.guiarepsol.base.presentation.BaseAction

/** Opens a discover post's link. */
class OpenUrlEffect(val url: String) : BaseAction

package discover

import com.bratanex.guiarepsol.base.presentation.BaseAction

/** Location is granted but no position could be read; carries nothing. */
object LocationGrantedEffect : BaseAction

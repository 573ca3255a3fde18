/*
 * Wraps explore arguments so that they can be passed as a BaseAction.
 */
package discover

import com.bratanex.guiarepsol.base.presentation.BaseAction
import com.bratanex.guiarepsol.features.explore.main.presentation.ExploreArguments

class ExploreParams(val arguments: ExploreArguments) : BaseAction

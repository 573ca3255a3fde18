package discover

import com.bratanex.guiarepsol.base.presentation.BaseAction
import com.bratanex.guiarepsol.features.promotions.presentation.PromotionDetailArgs

/** Opens the promotion detail screen with these arguments. */
class PromotionDetailEffect(val args: PromotionDetailArgs) : BaseAction

/*
 * Effects the inbox list view model emits for a tapped message. It opens either the inbox detail
 * or a promotion's detail, each with the args that screen takes.
 */
package com.bratanex.guiarepsol.features.inbox.list.presentation

import app.presentation.UiEffect
import com.bratanex.guiarepsol.features.inbox.detail.presentation.InboxDetailArgs
import com.bratanex.guiarepsol.features.promotions.presentation.PromotionDetailArgs

/** Where a click on an inbox message leads. */
sealed interface InboxListAction : UiEffect {
    data class OpenDetail(val args: InboxDetailArgs) : InboxListAction

    data class OpenPromotion(val args: PromotionDetailArgs) : InboxListAction
}

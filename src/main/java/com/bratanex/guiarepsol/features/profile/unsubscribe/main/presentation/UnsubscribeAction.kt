/*
 * Lists the user inputs the unsubscribe screen can send: the unsubscribe click and changes to each
 * of three reason fields.
 */
package com.bratanex.guiarepsol.features.profile.unsubscribe.main.presentation

sealed interface UnsubscribeAction {
    object OnUnsubscribeClick : UnsubscribeAction
    data class OnEmailReasonChanged(val value : Boolean) : UnsubscribeAction
    data class OnNotLikeServiceChanged(val value : Boolean) : UnsubscribeAction
    data class OnOtherReasonChanged(val value : String) : UnsubscribeAction
}

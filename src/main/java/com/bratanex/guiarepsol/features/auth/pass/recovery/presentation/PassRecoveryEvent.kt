/*
 * Inputs the recovery view model accepts: an edited mail address, or a submit.
 */
package com.bratanex.guiarepsol.features.auth.pass.recovery.presentation

sealed interface PassRecoveryEvent {
    data class MailChanged(val value: String) : PassRecoveryEvent
    object Submit : PassRecoveryEvent
}

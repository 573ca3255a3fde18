package com.bratanex.guiarepsol.base.presentation

/** Whether a runtime permission is granted, or denied with or without a rationale to show. */
sealed interface PermissionStatus {
    object Granted : PermissionStatus
    data class Denied(val shouldShowRationale: Boolean) : PermissionStatus
}

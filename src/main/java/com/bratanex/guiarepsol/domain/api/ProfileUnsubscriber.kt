package com.bratanex.guiarepsol.domain.api

/** What is done on this device once the profile is unsubscribed. */
fun interface ProfileUnsubscriber {
    suspend operator fun invoke()
}

/*
 * Sends an unsubscribe report, runs the profile unsubscriber only if it succeeds, and returns the
 * report's result.
 */
package com.bratanex.guiarepsol.domain.usecases.user

import app.dispatch.Right
import app.repository.NotificationRepository
import app.route.usecase.UnsubscribeProfileUseCase
import com.bratanex.guiarepsol.domain.api.ProfileUnsubscriber
import com.bratanex.guiarepsol.domain.base.Either
import profile.UnsubscribeProfileInfo

class UnsubscribeProfile(
    private val repository: NotificationRepository,
    private val unsubscriber: ProfileUnsubscriber) : UnsubscribeProfileUseCase {
    override suspend fun invoke(params: UnsubscribeProfileInfo): Either<Unit> {
        val result = repository.sendReport(params)
        // On failure the unsubscriber is skipped, so nothing local changes while the error is
        // returned.
        if (result is Right) {
            unsubscriber.invoke()
        }
        return result
    }
}

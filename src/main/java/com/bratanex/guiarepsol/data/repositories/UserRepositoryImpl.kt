/*
 * Handles the user profile and push notification operations by coordinating a remote API source,
 * an in-memory profile cache and a push registrar. Profile writes go to the API first and update
 * the cache only on a Right result. Reads go through a flow built by cachedFlow from the cache
 * getter, cache setter and API loader.
 */
package com.bratanex.guiarepsol.data.repositories

import com.bratanex.guiarepsol.data.api.datasources.PushHandlerRegistrarImpl
import com.bratanex.guiarepsol.data.api.datasources.UserApiDataSource
import com.bratanex.guiarepsol.data.memory.cachedFlow
import com.bratanex.guiarepsol.domain.base.Either
import com.bratanex.guiarepsol.domain.extensions.firstOrLeft
import app.dispatch.Right
import kotlinx.coroutines.flow.Flow
import profile.ProfileInfo
import profile.UnsubscribeProfileInfo
import app.repository.NotificationRepository
import app.profile.UnsubscribeProfileBody
import app.memory.UserMemoryDataSource

class UserRepositoryImpl(
    private val apiDataSource: UserApiDataSource,
    private val profileCache: UserMemoryDataSource,
    private val pushRegistrar: PushHandlerRegistrarImpl,
) : NotificationRepository {

    override suspend fun addFavorite(profile: ProfileInfo): Either<ProfileInfo> {
        val result = apiDataSource.setProfilePreferences(profile)
        // The cache is updated only after the API succeeds, so a failed save leaves the cached
        // profile unchanged.
        if (result is Right) {
            profileCache.setUserProfile(profile)
        }
        return result
    }

    override suspend fun registerPushId(): Either<Unit> {
        // Takes the first result from the flow without forcing an API request. A Left result skips
        // registration and is still returned through toUnit.
        val result = observeFavorites(false).firstOrLeft()
        if (result is Right) {
            pushRegistrar.registerPushId(result.value.email)
        }
        return result.toUnit()
    }

    override suspend fun removeFavorite(profile: ProfileInfo): Either<ProfileInfo> {
        val result = apiDataSource.setProfileInfo(profile)
        if (result is Right) {
            profileCache.setUserProfile(profile)
        }
        return result
    }

    override suspend fun sendReport(report: UnsubscribeProfileInfo): Either<Unit> {
        // Only the three report fields are copied into the request body; the cache is not touched.
        return apiDataSource.userService.unsubscribeProfile(
            UnsubscribeProfileBody(
                tooManyEmailsChecked = report.tooManyEmailsChecked,
                notInterestInContentChecked = report.notInterestInContentChecked,
                otherReasonUnsubscribe = report.otherReasonUnsubscribe,
            )
        )
    }

    override suspend fun setNotificationsEnabled(enabled: Boolean) {
        pushRegistrar.enablePushReception(enabled)
    }

    override fun observeFavorites(shouldRequestToApi: Boolean): Flow<Either<ProfileInfo>> {
        // The caller's shouldRequestToApi is passed through as forceRefresh.
        return cachedFlow(
            getLocal = { profileCache.getUserProfile() },
            persist = { profileCache.setUserProfile(it) },
            loadFromApi = { apiDataSource.getProfileInfo() },
            forceRefresh = shouldRequestToApi
        )
    }
}

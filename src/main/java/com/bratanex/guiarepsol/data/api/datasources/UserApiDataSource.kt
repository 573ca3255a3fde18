package com.bratanex.guiarepsol.data.api.datasources

import app.dispatch.Left
import app.dispatch.Right
import mappers.BooleanArrays
import com.bratanex.guiarepsol.data.api.services.UserService
import com.bratanex.guiarepsol.domain.base.Either
import profile.ProfileInfo

class UserApiDataSource(val userService: UserService) {

    suspend fun getProfileInfo(): Either<ProfileInfo> {
        return when (val result = userService.getProfileInfo()) {
            is Right -> Right(BooleanArrays.toDomain(result.value))
            is Left -> Left(result.error)
        }
    }

    suspend fun setProfileInfo(profileInfo: ProfileInfo): Either<ProfileInfo> {
        // The outgoing profile goes through toApi, and the returned value comes from the service's
        // reply, not from the input.
        val param = BooleanArrays.toApi(profileInfo)
        return when (val result = userService.setProfileInfo(param)) {
            is Right -> Right(BooleanArrays.toDomain(result.value))
            is Left -> Left(result.error)
        }
    }

    /**
     * Works the same way as setProfileInfo but calls setProfilePreferences on the service.
     */
    suspend fun setProfilePreferences(profileInfo: ProfileInfo): Either<ProfileInfo> {
        val param = BooleanArrays.toApi(profileInfo)
        return when (val result = userService.setProfilePreferences(param)) {
            is Right -> Right(BooleanArrays.toDomain(result.value))
            is Left -> Left(result.error)
        }
    }
}

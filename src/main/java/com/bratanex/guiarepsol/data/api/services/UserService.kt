package com.bratanex.guiarepsol.data.api.services

import app.profile.ProfileInfoApi
import app.profile.UnsubscribeProfileBody
import com.bratanex.guiarepsol.domain.base.Either
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

/** The signed-in user's profile. */
interface UserService {

    /** Caller: UserApiDataSource.getProfileInfo. */
    @GET("profile")
    suspend fun getProfileInfo(): Either<ProfileInfoApi>

    /** Updates the personal data; answers with the stored profile. Caller: UserApiDataSource.setProfileInfo. */
    @PUT("profile")
    suspend fun setProfileInfo(@Body profile: ProfileInfoApi): Either<ProfileInfoApi>

    /**
     * Updates the newsletter and push-notification flags only; answers with the stored profile.
     * Caller: UserApiDataSource.setProfilePreferences.
     */
    @PUT("profile/preferences")
    suspend fun setProfilePreferences(@Body profile: ProfileInfoApi): Either<ProfileInfoApi>

    /**
     * Deletes the account, with the reasons given. The answer carries no data (Unit), so the
     * server sends 200 with a body: Retrofit gives a null body for 204, which ResultCall turns
     * into DomainError.Generic. Caller: UserRepositoryImpl.sendReport (via apiDataSource.api).
     */
    @POST("profile/unsubscribe")
    suspend fun unsubscribeProfile(@Body body: UnsubscribeProfileBody): Either<Unit>
}

package com.bratanex.guiarepsol.data.api.services

import com.bratanex.guiarepsol.domain.base.Either
import registration.RegisterInfoApi
import retrofit2.http.GET

/**
 * Registration endpoints. Built on the builder without AuthInterceptor (AppComponent branch 10),
 * so it is called before there is a signed-in account.
 */
interface AuthApiService {

    /**
     * The data shown on the register form: social logins per OS, the consents offered,
     * the data-treatment text and the info URL.
     *
     * Callers: AuthApiDataSource.getRegisterInfo, GigyaInactiveAccountResolver.resolve.
     */
    @GET("registration/info")
    suspend fun getRegisterInfo(): Either<RegisterInfoApi>
}

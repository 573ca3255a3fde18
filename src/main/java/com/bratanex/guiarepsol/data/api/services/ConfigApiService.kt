package com.bratanex.guiarepsol.data.api.services

import com.bratanex.guiarepsol.domain.base.Either
import com.google.gson.annotations.SerializedName
import retrofit2.http.GET

/**
 * App configuration. Built on the builder without AuthInterceptor (AppComponent branch 15).
 */
interface ConfigApiService {

    /** Caller: ConfigApiDataSource.getAppConfiguration. */
    @GET("config")
    suspend fun getAppConfiguration(): Either<AppConfigurationApi>
}

/**
 * Response of [ConfigApiService.getAppConfiguration]. Every part may be missing; the data source
 * maps a missing versions object to Versions(0, 0).
 */
data class AppConfigurationApi(
    @SerializedName("passwordConfig") val passwordConfig: PasswordConfigApi?,
    @SerializedName("serviceConditions") val serviceConditions: ServiceConditionsApi?,
    @SerializedName("versions") val versions: VersionsApi?,
)

/** A password rule: the pattern a new password must match and the message shown otherwise. */
data class PasswordConfigApi(
    @SerializedName("regex") val regex: String?,
    @SerializedName("errorMessage") val errorMessage: String?,
)

data class ServiceConditionsApi(
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
)

/** Version codes: below [minimum] the app must update, below [current] it is asked to. */
data class VersionsApi(
    @SerializedName("minimum") val minimum: Int?,
    @SerializedName("current") val current: Int?,
)

/*
 * Fetches the remote app configuration and converts the API model into AppConfiguration. Missing
 * text becomes empty strings and missing version numbers become zero. A Left from the service
 * passes through unchanged.
 */
package com.bratanex.guiarepsol.data.api.datasources

import app.config.AppConfiguration
import app.config.PasswordConfig
import app.config.ServiceConditions
import app.config.AppVersions
import app.dispatch.Left
import app.dispatch.Right
import app.interop.orZero
import com.bratanex.guiarepsol.data.api.services.ConfigApiService
import com.bratanex.guiarepsol.domain.base.Either

class ConfigApiDataSource(val apiService:ConfigApiService) {
    /**
     * On a Right, an absent password or serviceConditions section stays null, while versions
     * always gets a value.
     */
    suspend fun getAppConfiguration(): Either<AppConfiguration> = with(apiService.getAppConfiguration()){
        when(this){
            is Right -> {
                Right(AppConfiguration(
                    password = value.passwordConfig?.let{
                        // A section that is present but has a null regex or message still yields a
                        // PasswordConfig, with empty strings in place of the missing parts.
                        PasswordConfig(it.regex.orEmpty(), it.errorMessage.orEmpty())
                    },
                    serviceConditions = value.serviceConditions?.let{
                        // This follows the same rule: a present section with a null title or
                        // description keeps empty strings.
                        ServiceConditions(it.title.orEmpty(), it.description.orEmpty())
                    },
                    versions = value.versions?.let {
                        // Missing versions become AppVersions(0, 0), and a missing minimum or current
                        // becomes 0.
                        AppVersions(it.minimum.orZero(), it.current.orZero())
                    } ?: AppVersions(0,0)
                ))
            }
            is Left -> Left(error)
        }
    }
}

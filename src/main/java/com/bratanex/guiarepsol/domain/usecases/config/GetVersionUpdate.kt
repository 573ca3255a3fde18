/*
 * Picks an update level by comparing the app's version code with thresholds from fetched settings.
 */
package com.bratanex.guiarepsol.domain.usecases.config

import app.config.AppVersions
import app.repository.AppInfo
import app.repository.SettingsRepository
import com.bratanex.guiarepsol.domain.api.VersionUpdateUseCase
import com.bratanex.guiarepsol.domain.models.configuration.VersionUpdate

class GetVersionUpdate(private val configRepository: SettingsRepository,
                       private val appInfoProvider: AppInfo) : VersionUpdateUseCase {

    override suspend fun invoke(): VersionUpdate {
        val appConfigurationResult = configRepository.fetchSettings()

        val appConfiguration = appConfigurationResult.getOrNull()

        // A failed fetch gives thresholds of 0, so a version code of 5 yields None.
        val appVersions = appConfiguration?.versions ?: AppVersions(0, 0)
        val versionCode = appInfoProvider.versionCode
        return when {
            // Force is tested first: with force 10, recommended 12 and code 9, the result is
            // Force.
            appVersions.force > versionCode -> VersionUpdate.Force
            appVersions.recommended > versionCode -> VersionUpdate.Recommended
            else -> VersionUpdate.None
        }
    }
}

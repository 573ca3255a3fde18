/*
 * Reads the app configuration through the API data source on every call, with no caching.
 */
package auth2

import app.config.AppConfiguration
import app.repository.SettingsRepository
import com.bratanex.guiarepsol.data.api.datasources.ConfigApiDataSource
import com.bratanex.guiarepsol.domain.base.Either

/** The app configuration, fetched on every call. */
class ConfigRepositoryImpl(private val dataSource: ConfigApiDataSource) : SettingsRepository {
    /**
     * The data source's Either, success or failure, is returned unchanged and never retried.
     */
    override suspend fun fetchSettings(): Either<AppConfiguration> = dataSource.getAppConfiguration()
}

/*
 * Keeps one discover-location string under a fixed preference key, passing save, clear and read
 * calls to DataStoreManagerSource. Reads come back wrapped in Either: a stored value becomes
 * Right, and no usable value becomes Left(EmptyDataStorePreference).
 */
package com.bratanex.guiarepsol.data.datastore

import androidx.datastore.preferences.core.stringPreferencesKey
import com.bratanex.guiarepsol.domain.base.Either
import app.dispatch.Left
import app.dispatch.Right
import datasource.LocationDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class LocationDataStoreSource(
    private val dataSource: DataStoreManagerSource
) : LocationDataSource {
    private val discoverLocationKey =
        stringPreferencesKey("DiscoverLocationKey")

    /**
     * After clearing, collectors of getDiscoverLocation receive Left(EmptyDataStorePreference).
     */
    override suspend fun clearLocation() {
        dataSource.removePreference(discoverLocationKey)
    }

    /**
     * An empty string is stored as given, but it reads back as Left, the same as a cleared key.
     */
    override suspend fun saveLocation(location: String) {
        dataSource.putPreference(discoverLocationKey, location)
    }

    override suspend fun getDiscoverLocation(): Flow<Either<String>> {
        return dataSource.getPreference(discoverLocationKey).map {
            // A missing or empty stored string is reported as EmptyDataStorePreference, so callers
            // never receive Right("").
            if (it.isNullOrEmpty()) {
                Left(EmptyDataStorePreference)
            } else {
                Right(it)
            }
        }
    }
}

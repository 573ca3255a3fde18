/*
 * Wraps a Preferences DataStore as a generic key-value store. Writes and removals run inside edit
 * transactions. A read exposes one key as a Flow that emits the key's current value, or null, each
 * time the stored preferences change. An IOException while reading is replaced by empty
 * preferences, so the flow then emits null instead of failing.
 */
package com.bratanex.guiarepsol.data.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import datasource.DataStoreManager
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class DataStoreManagerSource(private val dataStore: DataStore<Preferences>) : DataStoreManager {
    /**
     * edit applies the change as one atomic transaction and suspends until the new data has been
     * written.
     */
    override suspend fun <T> putPreference(key: Preferences.Key<T>, value: T) {
        dataStore.edit { preferences ->
            preferences[key] = value
        }
    }

    override fun <T> getPreference(key: Preferences.Key<T>): Flow<T?> {
        return dataStore.data
            .catch { exception ->
                // A failed read falls back to empty preferences
                if (exception is IOException) {
                    emit(emptyPreferences())
                } else {
                    throw exception
                }
            }
            .map { preferences -> preferences[key] }
    }

    override suspend fun <T> removePreference(key: Preferences.Key<T>) {
        dataStore.edit { preferences ->
            preferences.remove(key)
        }
    }
}

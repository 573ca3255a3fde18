/*
 * Builds the Preferences DataStore behind location storage and returns it wrapped as a
 * LocationDataStoreSource over a DataStoreManagerSource. The store lives in the file
 * location_preferences. On first access it imports existing SharedPreferences of the same name. A
 * corrupted file is replaced with empty preferences. Its IO runs in its own scope on
 * Dispatchers.IO with a SupervisorJob, so one failed child job does not cancel the scope.
 */
package com.bratanex.guiarepsol.data.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import com.bratanex.guiarepsol.data.datastore.DataStoreManagerSource
import com.bratanex.guiarepsol.data.datastore.LocationDataStoreSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class DatastoreDataSourcesModule {
    fun providesLocationDataStore(context: Context): LocationDataStoreSource {

        val dataStore: DataStore<Preferences> =
            PreferenceDataStoreFactory.create(
                corruptionHandler = ReplaceFileCorruptionHandler(
                    produceNewData = { emptyPreferences() }
                ),
                migrations = listOf(SharedPreferencesMigration(
                    context, "location_preferences"
                )),
                scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
                produceFile = { context.preferencesDataStoreFile(
                    "location_preferences"
                ) }
            )

        // Only the returned source holds this DataStore, through the DataStoreManagerSource it
        // wraps.
        return LocationDataStoreSource(
            DataStoreManagerSource(dataStore)
        )
    }
}

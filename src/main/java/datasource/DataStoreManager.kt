package datasource

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

/** Typed access to a preferences DataStore; a key with no value reads as null. */
interface DataStoreManager {
    suspend fun <T> putPreference(key: Preferences.Key<T>, value: T)

    fun <T> getPreference(key: Preferences.Key<T>): Flow<T?>

    suspend fun <T> removePreference(key: Preferences.Key<T>)
}

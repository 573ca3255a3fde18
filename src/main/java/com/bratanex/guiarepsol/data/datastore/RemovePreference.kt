/*
 * Deletes the entry for key from mutable preferences, whatever value type the key holds.
 */
package com.bratanex.guiarepsol.data.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal suspend fun <T> MutablePreferences.removePreference(key: Preferences.Key<T>) {
    this -= key
}

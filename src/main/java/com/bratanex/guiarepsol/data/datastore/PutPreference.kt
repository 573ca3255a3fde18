/*
 * Stores value under key in mutable preferences, replacing any earlier value there.
 */
package com.bratanex.guiarepsol.data.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal suspend fun <T> MutablePreferences.putPreference(key: Preferences.Key<T>, value: T) {
    this[key] = value
}

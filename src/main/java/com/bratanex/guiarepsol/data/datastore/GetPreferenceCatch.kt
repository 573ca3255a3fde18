/*
 * Catch handler for a preferences flow: an IOException becomes one emitted empty Preferences
 * instead of an error, and any other throwable is rethrown.
 */
package com.bratanex.guiarepsol.data.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

internal suspend fun FlowCollector<Preferences>.emitEmptyOnIoException(throwable: Throwable) {
    if (throwable is IOException) {
        emit(emptyPreferences())
    } else {
        throw throwable
    }
}

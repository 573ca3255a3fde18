/*
 * Maps each Preferences snapshot from upstream to the value stored under one key, and emits
 * defaultValue when the key is absent.
 */
package com.bratanex.guiarepsol.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PreferenceFlow<T>(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<T>
) : Flow<Any> {
    private val defaultValue: Any = ""

    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect {
            val value = it[key] ?: defaultValue
            collector.emit(value)
        }
    }
}

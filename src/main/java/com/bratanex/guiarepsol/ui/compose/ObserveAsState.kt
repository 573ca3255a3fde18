/*
 * Turns LiveData into Compose state: the state starts from the current value and is updated by an
 * observer bound to the composition's lifecycle owner.
 */
package com.bratanex.guiarepsol.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** The LiveData's latest value as Compose state, observed while the composition's owner is active. */
@Composable
fun <T> LiveData<T>.observeAsState(): State<T?> {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the LiveData, so a different LiveData gets new state starting from its own value,
    // or null if it has none yet.
    val state = remember(this) { mutableStateOf(value) }
    DisposableEffect(this, lifecycleOwner) {
        val observer = Observer<T> { state.value = it }
        observe(lifecycleOwner, observer)
        // Removes the observer when the LiveData or the owner changes, so the old one stops
        // writing into state that is no longer used.
        onDispose { removeObserver(observer) }
    }
    return state
}

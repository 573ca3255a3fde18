package com.bratanex.guiarepsol.base.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dispatch.DispatcherProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import app.presentation.BufferedLiveData
import app.presentation.ErrorFactory
import app.presentation.ErrorMessage
import app.presentation.Navigator
import app.presentation.UiEffect
import app.presentation.UiState

abstract class BaseViewModel<V : UiState, I, A : UiEffect>(
    dispatchers: DispatcherProvider, errorBuilder: ErrorFactory, tracker: Navigator
) : ViewModel() {

    val errorBuilder = errorBuilder

    val tracker = tracker

    /**
     * Created lazily, so initialState() runs after subclass properties are initialised.
     */
    private val _viewState by lazy {
        MutableLiveData<V>(initialState())
    }

    // A lazy delegated LiveData with the current state.
    val viewStateLiveData: LiveData<V>
            by lazy { _viewState }

    abstract fun initialState(): V

    /**
     * A lazy internal delegated MutableLiveData to send One- Time actions to view stack.
     */
    private val actions = BufferedLiveData<A>()

    /**
     * Public, inmutable view of [actions]
     */
    val actionsLiveData: LiveData<A>
            by lazy { actions }

    /**
     * A lazy internal delegated MutableLiveData to send One- Time alerts to view stack.
     */
    private val alerts = BufferedLiveData<ErrorMessage>()

    /**
     * Public, inmutable view of [alerts]
     */
    val alertsLiveData: LiveData<ErrorMessage>
            by lazy { alerts }

    /**
     * Throws IllegalStateException if the state value is null.
     */
    fun currentState(): V = viewStateLiveData.value ?: throw IllegalStateException()

    /**
     * Replaces the state with the reducer result. LiveData.setValue must run on the main thread.
     */
    fun reduceState(reduce: V.() -> V) = _viewState.setValue(currentState().reduce())

    fun setState(reduce: V.() -> V) = reduceState(reduce)

    /**
     * Actions go through BufferedLiveData, set on the main thread.
     */
    fun sendAction(action: A) = actions.setValue(action)

    fun sendAlert(alert: ErrorMessage) = alerts.setValue(alert)

    companion object {
        fun <T> BaseViewModel<*, *, *>.toStateFlow(
            flow: Flow<T>
        ): SharedFlow<T> {
            // Starts on the first collector, stays active until viewModelScope is cancelled, and
            // replays the last value to new collectors.
            return flow.shareIn(viewModelScope, SharingStarted.Lazily, 1)
        }
    }
}

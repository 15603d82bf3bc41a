package com.alsatra.wellsitenavigatorusa.core.ui.base.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.sentinel.RouteListAction
import com.alsatra.wellsitenavigatorusa.core.ui.base.state.ScreenState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.SharingStarted
import kotlin.Lazy

/**
 * Abstract base ViewModel for type-safe state management using the
 * SavedStateHandle Flow extensions.<br></br>
 * It exposes:
 *
 * * [stateFlow]: A [StateFlow] that emits the current state.
 * * [effectFlow]: A [SharedFlow] that emits one-shot side effects.
 */
abstract class BaseViewModel<STATE : ScreenState>(val savedStateHandle: SavedStateHandle) :
    ViewModel() {
    /**
     * The key for the current state. Defaults to the ViewModel class name.
     */
    val stateKeyLazy: Lazy<String> = lazy {
            // The key is the runtime subclass name, so two instances of the same ViewModel class
            // sharing one SavedStateHandle would overwrite each other's state.
            this@BaseViewModel.javaClass.name
        }

    /**
     * Lazily provides the [SavedStateHandle] that backs the state.
     */

    val stateHandleLazy: Lazy<SavedStateHandle> = lazy { savedStateHandle }

    /**
     * Implementations should return the starting state for the ViewModel.
     */
    abstract fun currentState(): STATE

    /**
     * A StateFlow that you can map or react to
     * within your screen to react reactively to state changes.
     *
     */

    val stateFlowLazy: Lazy<StateFlow<STATE?>> = lazy {
        // The initial state from currentState() is used only when the handle has no value under
        // the key yet; a restored value wins after process death.
        stateHandleLazy.value.getStateFlow(stateKeyLazy.value, currentState())
        }

    /**
     * The cast drops the nullability of the flow; if updateState stores null, collectors will see
     * null here despite the non-null type.
     */
    val stateFlow: StateFlow<STATE> get() = stateFlowLazy.value as StateFlow<STATE>
    /**
     * A one-shot client action one can initiate from within this ViewModel.
     */
    val effectChannel: Channel<RouteListAction> = Channel<RouteListAction>()
    /**
     * The channel is rendezvous, so sendEffect suspends until the shareIn collector, which runs
     * only while a screen subscribes, takes the action. Effects sent while no screen subscribes
     * wait until one does.
     */
    val effectFlow: SharedFlow<RouteListAction> = effectChannel.receiveAsFlow()
        .shareIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed()
        )

    /**
     * Updates the current state by invoking the [block] with the current state value.
     * Subclasses should call this method to update state emissions for
     * [stateFlow].
     *
     * @param block The function to apply to the current value to produce the new state.
     */
    fun updateState(block: STATE. () -> STATE?) {
        // Writing to the handle under the same key is what makes stateFlow emit; returning null
        // from block stores null.
        savedStateHandle[stateKeyLazy.value] = block(stateFlow.value)
    }

    /**
     * Sends a one-time side effect.
     * Subclasses should call this method to emit a side effect for one-shot handling.
     *
     * @param action The side effect to emit.
     */
    suspend fun sendEffect(action: RouteListAction) {
        // Suspends until the sharing coroutine receives the action.
        effectChannel.send(action)
    }
}

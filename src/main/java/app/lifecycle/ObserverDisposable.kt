/*
 * Undoes one registration when disposed, choosing the case by kind. Kind 0 removes a Runnable from
 * a MainDispatcher's handler. Any other kind removes a listener from the watcher stored under a
 * name, inside a synchronized block.
 */
package app.lifecycle

import androidx.datastore.core.v_2

import kotlinx.coroutines.DisposableHandle

class ObserverDisposable(
    private val kind: Int, // 0 = remove a handler callback, otherwise = remove a file observer
    private val target: Any,
    private val payload: Any
) : DisposableHandle {

    override fun dispose() {
        when (kind) {
            // Target and payload must have the types this kind expects, otherwise the cast throws
            // ClassCastException.
            0 -> (target as MainDispatcher).handler.removeCallbacks(payload as Runnable)
            else -> {
                val named = target as String
                @Suppress("UNCHECKED_CAST")
                val listener = payload as Function1<Any?, Unit>
                synchronized(v_2.b) {
                    val watcher = v_2.c[named]
                    // If no watcher is registered under the name, disposing does nothing.
                    if (watcher != null) {
                        watcher.a.remove(listener)
                        // The watcher is dropped and stopped only when its last listener leaves,
                        // so other listeners on that name keep getting events.
                        if (watcher.a.isEmpty()) {
                            v_2.c.remove(named)
                            watcher.stopWatching()
                        }
                    }
                }
            }
        }
    }
}

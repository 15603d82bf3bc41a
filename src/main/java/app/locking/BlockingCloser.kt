package app.locking

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Holds a close action together with a count of [block] calls that [unblock] has to balance.
 */
 internal class BlockingCloser(private val closeAction: () -> Unit) {
    private val blockCount = AtomicInteger(0)
    private val closed = AtomicBoolean(false)

    /**
     * Increments the block count of the closer unless it is closed.
     *
     * @return true if the count was incremented, false if the closer is closed
     */
    fun block(): Boolean {
        // The check and the increment share one monitor so no block can slip in between reading
        // the closed flag and counting.
        synchronized(this) {
            if (closed.get()) return false
            blockCount.incrementAndGet()
        }
        return true
    }

    /**
     * Decrements the block count of the closer. It needs to be called as often as [block].
     *
     * @throws IllegalStateException if it was called more often than [block]
     */
    fun unblock() {
        synchronized(this) {
            val counter = blockCount.decrementAndGet()
            // The count is already decremented when this throws, so it stays negative after an
            // unbalanced call.
            if (counter < 0) throw IllegalStateException("Unbalanced call to unblock() detected.")
        }
    }
}

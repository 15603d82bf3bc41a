package com.alsatra.wellsitenavigatorusa.core.common.data

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Provides a locking mechanism built on a [Mutex]. In order to use the protected data, clients must go through the
 * [get], [set] and [getAndSet] functions. This forces good hygiene around usage of the mutex and the protected data.
 *
 * @param [value] that the mutex guards
 */
class MutexGuarded<T>(value: T) {
    /**
     * Only read or written inside mutex.withLock.
     */
    private var value = value
    private val mutex = Mutex()

    /**
     * Returns the guarded value inside of a lock.
     */
    suspend fun get(): T = mutex.withLock { this.value }

    /**
     * Replaces the guarded value inside of a lock.
     */
    suspend fun set(newValue: T) {
        mutex.withLock { value = newValue }
    }

    /**
     * Get the current guarded value. Sets the guarded value to the block result
     */
    suspend fun getAndSet(block: suspend T.() -> T) {
        // The block runs while the lock is held, so it must not call get or set on this instance;
        // Mutex is not reentrant and that would suspend forever.
        mutex.withLock { value = block(value) }
    }
}

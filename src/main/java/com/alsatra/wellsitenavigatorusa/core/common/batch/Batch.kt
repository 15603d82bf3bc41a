/*
 * Collects items from concurrent coroutines in a list guarded by one mutex, and every read or
 * change takes that lock.
 */
package com.alsatra.wellsitenavigatorusa.core.common.batch

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class Batch {

    private val mutex = Mutex()
    private val items = mutableListOf<Any?>()

    suspend fun add(o: Any?) = mutex.withLock {
        items += o
    }

    suspend fun get(): List<Any?> = mutex.withLock {
        // Copying and clearing under one lock means an add can't land between the snapshot and the
        // clear and be lost.
        val copy = items.toList()
        items.clear()
        copy
    }

    suspend fun clear() = mutex.withLock {
        items.clear()
    }

    suspend fun isEmpty(): Boolean = mutex.withLock { items.isEmpty() }

    suspend fun isNotEmpty(): Boolean = mutex.withLock { items.isNotEmpty() }

    suspend fun size(): Int = mutex.withLock { items.size }
}

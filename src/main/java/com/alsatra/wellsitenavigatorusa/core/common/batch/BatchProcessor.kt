/*
 * Buffers items in a Batch and hands them in groups to a BatchHandler. Construction launches a
 * loop in the given scope that waits delayMillis, drains, and repeats until cancelled. stop
 * cancels that loop, then drains once more in the caller's coroutine.
 */
package com.alsatra.wellsitenavigatorusa.core.common.batch

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

import logging.AppLog as AppLogger
import timber.log.Timber
import analytics.tracking.SentryManager

/** Handles one drained batch; BatchProcessor.java is its compiled form. */
fun interface BatchHandler<T> {
    suspend fun process(items: List<T>)
}

class BatchProcessor<T>(
    scope: CoroutineScope,
    private val delayMillis: Long = 1000L,
    private val processor: BatchHandler<T>
) {
    private val batch = Batch()
    var job: Job? = null

    init {
        if (job == null || job?.isActive != true) {
            job = scope.launch {
                // With the default delay, the first drain runs 1000 ms after construction.
                delay(delayMillis)
                while (true) {
                    ensureActive()
                    processBatch()
                    delay(delayMillis)
                }
            }
        }
    }

    suspend fun add(item: T) {
        batch.add(item)
    }

    suspend fun processBatch() {
        val itemsToProcess = batch.get()
        // An empty drain skips the handler, so an idle loop never calls it.
        if (itemsToProcess.isEmpty()) return

        try {
            // Batch stores Any?, but only add(item: T) fills it, so each element is a T.
            @Suppress("UNCHECKED_CAST")
            processor.process(itemsToProcess as List<T>)
        } catch (ex: CancellationException) {
            // Rethrown so that cancelling the loop ends it instead of being logged.
            throw ex
        } catch (ex: Exception) {
            // Any other error is logged and swallowed, the drained items are not retried, and the
            // loop keeps running.
            val message = ex.message ?: "Error occur"
            Timber.tag("DispatcherProvider").e(message)
            if (AppLogger.sentryEnabled) {
                SentryManager.logError(message, "DispatcherProvider")
            }
            val errorMessage = ex.message ?: "An error occurred"
        }
    }

    /**
     * Stops the periodic loop, then flushes pending items once.
     */
    suspend fun stop() {
        job?.cancel()
        job = null
        processBatch()
    }
}

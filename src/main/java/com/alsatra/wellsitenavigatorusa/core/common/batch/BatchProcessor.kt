package com.alsatra.wellsitenavigatorusa.core.common.batch

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

import com.mapbox.maps.extension.style.sources.StorageFactory
import logging.AppLog as AppLogger
import timber.log.Timber
import analytics.tracking.SentryManager

class BatchProcessor(
    scope: CoroutineScope,
    private val delayMillis: Long,
    private val processor: BatchHandler
) {
    private val batch = Batch()
    private var job: Job? = null

    init {
        // In init the job is always null, so the loop is always launched.
        if (job == null || job?.isActive != true) {
            job = scope.launch {
                // The first flush waits one full interval.
                delay(delayMillis)
                while (true) {
                    ensureActive()
                    processBatch()
                    delay(delayMillis)
                }
            }
        }
    }

    suspend fun add(item: Any?) {
        batch.add(item)
    }

    suspend fun processBatch() {
        // Draining before processing means items in a batch whose handler throws are not retried.
        val itemsToProcess = batch.get()
        if (itemsToProcess.isEmpty()) return

        try {
            processor.process(itemsToProcess)
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            val message = StorageFactory.errorMessage(ex, "DispatcherProvider", "tag", "message")
            Timber.tag("DispatcherProvider").e(message)
            if (SentryManager.isEnabled) {
                AppLogger.log(message, "DispatcherProvider")
            }
            val errorMessage = ex.message ?: "An error occurred"
        }
    }

    /**
     * Flushes pending items once; the loop itself keeps running.
     */
    suspend fun stop() {
        processBatch()
    }
}

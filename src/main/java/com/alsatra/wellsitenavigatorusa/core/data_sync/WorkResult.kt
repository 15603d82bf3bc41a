package com.alsatra.wellsitenavigatorusa.core.data_sync

import androidx.work.ListenableWorker
import app.util.holder.AppResult

/** Runs of one piece of work after which a failure is final instead of retried. */
const val MAX_WORK_ATTEMPTS = 3

/**
 * The WorkManager result of a worker's [AppResult]: success, or on failure a retry until the
 * work has run [maxAttempts] times. A success that wraps another AppResult takes the inner
 * one's outcome.
 */
fun AppResult<*>.toWorkResult(runAttemptCount: Int, maxAttempts: Int = MAX_WORK_ATTEMPTS): ListenableWorker.Result = when (this) {
    is AppResult.Success -> (value as? AppResult<*>)?.toWorkResult(runAttemptCount, maxAttempts) ?: ListenableWorker.Result.success()
    is AppResult.Failure ->
        if (runAttemptCount + 1 < maxAttempts) ListenableWorker.Result.retry() else ListenableWorker.Result.failure()
}

/*
 * Keeps the stored folder count at or below MAX_FOLDER_COUNT by deleting the surplus folders from
 * the list returned by the ID lookup. doWork runs the lookup and the deletion inside
 * runCatchingOnDefault, then maps the outcome to a WorkManager Result with the current run attempt
 * count. The companion holds mutable values shared by every instance in the process: the limit,
 * cleanupRounds, and a counter that is bumped after each pass.
 */
package com.alsatra.wellsitenavigatorusa.core.data_sync.routelist.folder.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.util.holder.getOrDefault
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.data_sync.toWorkResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.domain.routelist.folder.DeleteFoldersUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.routelist.folder.GetAllFolderIdsAndUpdatedAtASCUseCase
import logging.AppLog

/**
 * This worker deletes folders beyond MAX_FOLDER_COUNT when the folder count exceeds it.
 */

class FolderCleanupWorker(
    context: Context,
    private val params: WorkerParameters,
    private val getAllFolderIdsAndUpdatedAtASCUseCase: GetAllFolderIdsAndUpdatedAtASCUseCase,
    private val deleteFoldersUseCase: DeleteFoldersUseCase,
    private val dispatcherProvider: DispatcherProvider,
    private val logger: AppLog
) : CoroutineWorker(context, params) {

    /**
     * These are vars, not constants, so changing MAX_FOLDER_COUNT here affects every later run in
     * the same process.
     */
    companion object {
        private const val TAG = "FolderCleanupWorker"
        var MAX_FOLDER_COUNT: Int = 1000
        var cleanupRounds: Int = 2
        var cleanupCount : Int = 0
    }

    override suspend fun doWork(): Result {
        logger.logInfo(TAG, "Starting folder cleanup")

        // The block's AppResult goes to toWorkResult, which is also given params.runAttemptCount.
        val result = dispatcherProvider.runCatchingOnDefault {

            // Get current folder count
            val allFolders = getAllFolderIdsAndUpdatedAtASCUseCase().getOrDefault(emptyList())
            // A failed lookup falls back to an empty list, so the count logs as zero and nothing
            // is deleted.
            logger.logInfo(TAG, "Current folder count: ${allFolders.size}")

            // Equal counts as within the limit: exactly 1000 folders deletes nothing.
            if (allFolders.size <= MAX_FOLDER_COUNT) {
                logger.logInfo(TAG, "Folder count is within limit. No cleanup needed.")
            } else {
                // Only the excess is removed: 1005 folders against a limit of 1000 gives 5, taken
                // from the start of the list as returned.
                val deleteCount = allFolders.size - MAX_FOLDER_COUNT
                val folderIdsToDelete = allFolders.take(deleteCount)
                    .map { folder -> folder.id.toInt() }
                logger.logInfo(TAG, "Deleting $deleteCount old folders")
                deleteFoldersUseCase(folderIdsToDelete)
            }

            // Reached on both branches, so the counter grows even when no folder was removed.
            onFoldersCleaned()

            return@runCatchingOnDefault AppResult.Success(Unit)

        }.toWorkResult(params.runAttemptCount)

        return result
    }

    /** Counts the cleanups completed in this process. */
    private fun onFoldersCleaned() {
        cleanupCount++
    }
}

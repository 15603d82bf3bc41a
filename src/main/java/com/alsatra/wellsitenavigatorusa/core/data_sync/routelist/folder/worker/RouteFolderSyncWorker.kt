/*
 * Runs a background sync of route folders as a coroutine worker. It fetches the ids of folders
 * that were updated or deleted, deletes the removed ones and refreshes the updated ones, then
 * turns the outcome into a worker Result. All of this runs inside dispatcherProvider.runOnDefault.
 * Cancellation is rethrown, while any other exception is logged and becomes a failure.
 */
package com.alsatra.wellsitenavigatorusa.core.data_sync.routelist.folder.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.domain.routelist.folder.DeleteFoldersUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.routelist.folder.GetUpdatedAndDeletedFolderIdsUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.routelist.folder.UpdateFoldersUseCase
import app.util.holder.AppResult
import java.util.concurrent.CancellationException
import logging.AppLog
import timber.log.Timber
import analytics.tracking.SentryManager
import com.alsatra.wellsitenavigatorusa.core.data_sync.toWorkResult as resultWorker

class RouteFolderSyncWorker(
    context: Context,
    private val params: WorkerParameters,
    private val getUpdatedAndDeletedFolderIdsUseCase: GetUpdatedAndDeletedFolderIdsUseCase,
    private val updateFoldersUseCase: UpdateFoldersUseCase,
    private val deleteFoldersUseCase: DeleteFoldersUseCase,
    private val dispatcherProvider: DispatcherProvider
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val result = try {
            dispatcherProvider.runOnDefault {
                // A failed id lookup skips both the delete and the update steps and passes its
                // message on.
                when (val response = getUpdatedAndDeletedFolderIdsUseCase()) {
                    is AppResult.Success -> {
                        val updatedAndDeletedFolderIds = response.value
                        if (updatedAndDeletedFolderIds.deletedIds.isNotEmpty()) {
                            // Each id is converted to Int through its string form, so an id whose
                            // text is not an integer throws NumberFormatException, which the
                            // generic catch below turns into a failure.
                            deleteFoldersUseCase(updatedAndDeletedFolderIds.deletedIds.map { it.toString().toInt() })
                        }
                        if (updatedAndDeletedFolderIds.updatedIds.isNotEmpty()) {
                            updateFoldersUseCase(updatedAndDeletedFolderIds.updatedIds.map { it.toString() })
                        }
                        // Success wraps the whole lookup response; the return values of the delete
                        // and update calls are not checked here.
                        AppResult.Success(response)
                    }
                    is AppResult.Failure -> {
                        AppResult.Failure(response.message)
                    }
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being recorded as a failed
            // sync.
            throw e
        } catch (e: Exception) {
            // A null exception message becomes the text "null".
            val errorMessage = e.message.toString()
            Timber.tag("DispatcherProvider").e(errorMessage)
            // Errors are only forwarded to remote tracking when reporting is switched on
            if (AppLog.sentryEnabled) {
                SentryManager.logError(errorMessage, "DispatcherProvider")
            }
            AppResult.Failure(errorMessage)
        }
        // toWorkResult receives the current attempt count along with the AppResult.
        return result.resultWorker(params.runAttemptCount)
    }
}

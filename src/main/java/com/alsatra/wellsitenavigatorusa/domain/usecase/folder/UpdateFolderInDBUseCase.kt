/*
 * Inserts into the local folder store only those fetched folders that the current user does not
 * already have, working on the default dispatcher. The stored user id gates the work. The
 * repository's local rows supply the online ids already present, the response is filtered against
 * them, and the rest go through toDatabaseFavorites before the DAO inserts them. Cancellation
 * propagates, and any other exception becomes a logged Failure.
 */
package com.alsatra.wellsitenavigatorusa.domain.usecase.folder

import analytics.tracking.SentryManager
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.data.repositories.FolderRepositoryImpl
import com.alsatra.wellsitenavigatorusa.data.repositories.PreferenceValueReader
import com.alsatra.wellsitenavigatorusa.domain.entities.folder.GetFolders
import com.alsatra.wellsitenavigatorusa.domain.entities.folder.toDatabaseFavorites
import logging.AppLog
import logging.ExceptionLogger
import timber.log.Timber
import java.util.concurrent.CancellationException

class UpdateFolderInDBUseCase(
    val repository: FolderRepositoryImpl,
    val sharedPreferences: PreferenceValueReader,
    private val dispatcherProvider: DefaultDispatcherProvider
) {
    suspend operator fun invoke(response: GetFolders): AppResult<*> {
        try {
            return dispatcherProvider.runOnDefault {
                // A null user id falls back to 0, so a missing id and a zero id both end in the
                // Failure branch.
                val userId = sharedPreferences.getUserId() ?: 0
                if (userId != 0) {
                    val accountResponse = repository.getAll(userId)
                    // Keep only folders that are not stored locally yet
                    val getAccountOnlineIdResponse = accountResponse.mapNotNull {
                        it.onlineId
                    }
                    // Example: if local rows hold online ids 3 and 5 and the response has ids 3, 4
                    // and 5, only folder 4 is inserted. Rows with a null onlineId exclude nothing.
                    val getUser = response.data.filter {
                        it.id !in getAccountOnlineIdResponse
                    }
                    val user = getUser
                    val entity = user.toDatabaseFavorites(userId)
                    repository.foldersDao.insertFavoritesAndPrepareForApp(entity)
                    return@runOnDefault AppResult.Success(Unit)

                }else{
                    return@runOnDefault  AppResult.Failure("UserId not present")
                }
            }
        }catch (ce: CancellationException){
            // Rethrown so that cancelling the caller is not reported as a failed update.
            throw ce
        }
        catch (e: Exception) {
            ExceptionLogger.log("Login", e)
            Timber.tag("DispatcherProvider").d(
                e.message ?: ""
            )
            if (AppLog.sentryEnabled) SentryManager.logError(e.message ?: "", "DispatcherProvider")
            // An exception without a message yields a Failure with an empty string.
            return AppResult.Failure(e.message ?: "")
        }

    }

}

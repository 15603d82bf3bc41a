/*
 * Replaces the stored favorites with those in a server response and rebuilds their folder links.
 * On the default dispatcher, it clears the database, inserts the converted favorites, then, for
 * each folder id of each favorite, looks up the matching local folder and inserts a link row. It
 * returns Success(Unit), or logs and returns Failure on any exception other than cancellation.
 */
package com.alsatra.wellsitenavigatorusa.domain.usecase.favorite

import app.database.queries.FavoriteFolder
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.data.repositories.FavoriteRepositoryImpl
import com.alsatra.wellsitenavigatorusa.domain.entities.favorite.GetFavorites
import com.alsatra.wellsitenavigatorusa.domain.entities.favorite.toDatabaseFavorites
import logging.AppLog as AppLogger
import logging.ExceptionLogger
import java.util.concurrent.CancellationException

class UpdateFavoriteInDBUseCase(
    private val repository: FavoriteRepositoryImpl,
    private val dispatcherProvider: DefaultDispatcherProvider
) {
    suspend operator fun invoke(response: GetFavorites): AppResult<*> {
        return try {
            dispatcherProvider.runOnDefault {
                val data = response.data
                // Clearing runs before the insert so the stored set matches the response; if a
                // later step throws, the steps already run stay done.
                repository.clearDatabase()
                repository.insertFavorites(data.toDatabaseFavorites())

                // Link each favorite to the local folders that match its server folder ids
                data.forEach { item ->
                    item.folders.forEach {
                        val folderId = it.toInt()
                        val id = repository.getAssociateFolderIdFromServerId(folderId)
                        // A null lookup means no local folder matches that server id, so no link
                        // row is written for it.
                        id?.let { folderId ->
                            repository.insertFavoriteFolder(
                                FavoriteFolder(
                                    item.id.toString().toInt(),
                                    folderId
                                )
                            )
                        }
                    }
                }

                AppResult.Success(Unit)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ExceptionLogger.log("Login", e)
            // Falls back to an empty message when the exception carries none.
            val error  = e.message ?: ""
            AppLogger.logError(tag = "DispatcherProvider", message = error)
            AppResult.Failure(error)
        }
    }
}

/*
 * Fetches the user's favorites from the repository on the default dispatcher, using an access
 * token read from preferences, and returns an AppResult. An empty token returns a Failure without
 * calling the repository. Any other exception is logged and turned into a Failure, while
 * cancellation is rethrown.
 */
package com.alsatra.wellsitenavigatorusa.domain.usecase.favorite

import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.data.repositories.FavoriteRepositoryImpl
import com.alsatra.wellsitenavigatorusa.data.repositories.PreferenceValueReader
import logging.AppLog as AppLogger
import java.util.concurrent.CancellationException

class FetchFavoriteUseCase(
    private val repository: FavoriteRepositoryImpl,
    private val sharedPreference: PreferenceValueReader,
    private val dispatcherProvider: DefaultDispatcherProvider
) {
    suspend operator fun invoke(): AppResult<*> {
        return try {
            dispatcherProvider.runOnDefault {
                val accessToken = sharedPreference.getAccessToken()

                if (accessToken.isEmpty()) {
                    return@runOnDefault AppResult.Failure("Access token is empty")
                }
                repository.getFavorites(accessToken) // Pass the access token to fetch favorites
            }
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation working; without it, the Exception branch
            // below would swallow it as a Failure.
            throw e
        } catch (e: Exception) {
            val errorMsg = "Fetch Favorite failed: ${e.localizedMessage}"
            AppLogger.logError(tag = "DispatcherProvider", message = errorMsg)
            AppResult.Failure(errorMsg)
        }
    }

}

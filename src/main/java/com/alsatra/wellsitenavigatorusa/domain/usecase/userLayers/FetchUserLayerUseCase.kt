/*
 * Reads the stored access token and, if it is non-empty, returns the repository's latest layer
 * versions unchanged. An empty token yields a Failure.
 */
package com.alsatra.wellsitenavigatorusa.domain.usecase.userLayers

import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.data.repositories.PreferenceValueReader
import com.alsatra.wellsitenavigatorusa.data.repositories.UserLayerRepositoryImpl
import javax.inject.Inject

class FetchUserLayerUseCase @Inject constructor(
    private val repository: UserLayerRepositoryImpl,
    private val sharedPreference: PreferenceValueReader
) {
    suspend operator fun invoke(): AppResult<*> {

        val token = sharedPreference.getAccessToken()
        if (token.isEmpty()) {
            return AppResult.Failure(message = "Access token is empty")
        }

        // Nothing here catches exceptions, so repository errors reach the caller.
        return repository.layersLatestVersions(token = token)
    }
}

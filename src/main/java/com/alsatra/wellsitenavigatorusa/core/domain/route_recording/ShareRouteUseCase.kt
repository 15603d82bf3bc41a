package com.alsatra.wellsitenavigatorusa.core.domain.route_recording

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShareRouteUseCase {

    /**
     * Any Int, including zero or negative, is put into the URL without validation.
     */
    suspend operator fun invoke(routeId: Int): Result<String> = withContext(Dispatchers.Default) {
        try {
            val shareUrl = "https://api.example/share-route/$routeId"
            Result.success(shareUrl)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

}

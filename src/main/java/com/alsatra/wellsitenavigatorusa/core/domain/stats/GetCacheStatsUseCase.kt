/*
 * Reads the cached route counts from the routes repository and wraps them in a success result,
 * running the read through the default dispatcher helper.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.stats

import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.repository.routes.RoutesRepository

class GetCacheStatsUseCase(
    private val routesRepository: RoutesRepository,
    private val dispatcherProvider: DefaultDispatcherProvider,
) {

    suspend fun getCacheStats() = dispatcherProvider.runCatchingOnDefault {
        AppResult.Success(routesRepository.getCacheCounts())
    }
}

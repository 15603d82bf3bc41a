package com.alsatra.wellsitenavigatorusa.core.domain.distance

import app.util.holder.AppResult
import app.util.holder.getOrDefault
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import distance.DistanceRepository
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault

class MetersToMilesUseCase(
    private val distanceRepository: DistanceRepository,
    private val dispatcherProvider: DefaultDispatcherProvider
) {

    /**
     * Convert meters to miles using the distance repository.
     * @param meters The distance in meters.
     * @return The distance in miles.
     */
    suspend operator fun invoke(meters: Int): Double {
        // Any failure in the repository conversion is caught and reported as 0.0 miles, so callers
        // cannot tell a failure from a zero distance.
        return dispatcherProvider.runCatchingOnDefault {
             AppResult.Success(distanceRepository.convertMetersToMiles(meters))
        }.getOrDefault(defaultValue = 0.0)
    }
}

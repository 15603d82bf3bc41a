package com.alsatra.wellsitenavigatorusa.core.domain.tile

import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepositoryImpl
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesDownloadStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result2
import result.Success

class UpdateRouteTilesDownloadStatusUseCase(
    private val tileRepository: TileRepositoryImpl
) {

    /**
     * Writes the given status for routeId and returns Success(Unit). Success comes only from the
     * repository call returning normally, because exceptions propagate.
     */
    suspend operator fun invoke(routeId: String, status: RouteTilesDownloadStatus): Result2 =
        withContext(Dispatchers.Default) {
            tileRepository.updateRouteTilesDownloadStatus(routeId, status)
            Success(Unit)
        }
}

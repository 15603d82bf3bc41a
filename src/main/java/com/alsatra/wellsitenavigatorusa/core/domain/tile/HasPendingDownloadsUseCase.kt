package com.alsatra.wellsitenavigatorusa.core.domain.tile

import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result2
import result.Success

class HasPendingDownloadsUseCase(
    private val tileRepository: TileRepositoryImpl
) {
    suspend operator fun invoke(): Result2 = withContext(Dispatchers.Default) {
        // The queue returns null when empty, so any non-null entry counts as a pending download.
        val hasPermits = tileRepository.getNextInRouteTileDownloadQueue() != null
        Success(hasPermits)
    }
}

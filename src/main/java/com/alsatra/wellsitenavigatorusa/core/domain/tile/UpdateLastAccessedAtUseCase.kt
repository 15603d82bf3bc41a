package com.alsatra.wellsitenavigatorusa.core.domain.tile

import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result2
import result.Success

class UpdateLastAccessedAtUseCase(
    private val tileRepository: TileRepositoryImpl
) {

    /**
     * Sets the same timestamp on every id in tileIds. An empty list still yields Success(Unit).
     */
    suspend operator fun invoke(tileIds: List<String>, lastAccessedAt: Long): Result2 =
        withContext(Dispatchers.Default) {
            tileRepository.updateLastAccessedAt(tileIds, lastAccessedAt)
            Success(Unit)
        }
}

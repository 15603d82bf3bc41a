package com.alsatra.wellsitenavigatorusa.core.domain.tile

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepositoryImpl
import com.alsatra.wellsitenavigatorusa.domain_model.tile.TileDomainModel
import kotlinx.datetime.Clock
import com.alsatra.wellsitenavigatorusa.core.domain.tile.ResultTypes

class UpdateLastAccessedAtUseCase(
    private val tileRepository: TileRepositoryImpl,
    private val dispatcherProvider: DefaultDispatcherProvider
) {
    /**
     * timestamp defaults to whole epoch seconds at call time, not milliseconds.
     */
    suspend fun updateLastAccessedAt(
        tiles: List<TileDomainModel>,
        timestamp: Long = Clock.System.now().epochSeconds
    ): ResultTypes =
        dispatcherProvider.runCatchingOnDefault {
            // An exception from the repository is caught by runCatchingOnDefault and returned as a
            // ResultTypes value rather than thrown.
            tileRepository.updateLastAccessedAt(
                tiles = tiles,
                timestamp = timestamp
            )
        }
}

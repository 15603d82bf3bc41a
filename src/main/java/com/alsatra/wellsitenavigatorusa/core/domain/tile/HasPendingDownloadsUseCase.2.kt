package com.alsatra.wellsitenavigatorusa.core.domain.tile

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepositoryImpl
import com.alsatra.wellsitenavigatorusa.core.domain.tile.ResultTypes

class HasPendingDownloadsUseCase(
    private val tileRepository: TileRepositoryImpl,
    private val dispatcherProvider: DefaultDispatcherProvider
) {
    /**
     * The repository call runs through runCatchingOnDefault, so a thrown exception comes back as a
     * ResultTypes value rather than propagating to the caller.
     */
    suspend fun hasPendingDownloads(): ResultTypes = dispatcherProvider.runCatchingOnDefault {
        tileRepository.hasPendingDownloads()
    }
}

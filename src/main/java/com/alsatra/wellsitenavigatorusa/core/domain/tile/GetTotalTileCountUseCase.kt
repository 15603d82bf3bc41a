package com.alsatra.wellsitenavigatorusa.core.domain.tile

import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result2
import result.Success
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider

class GetTotalTileCountUseCase(
    private val tileRepository: TileRepositoryImpl,
    private val dispatcherProvider: DefaultDispatcherProvider,
) {

    /**
     * Always returns Success wrapping the repository's count. Repository exceptions propagate
     * rather than becoming a Result.
     */
    suspend operator fun invoke(): Result2 =
        withContext(Dispatchers.Default) {
            Success(tileRepository.getTotalTileCount())
        }
}

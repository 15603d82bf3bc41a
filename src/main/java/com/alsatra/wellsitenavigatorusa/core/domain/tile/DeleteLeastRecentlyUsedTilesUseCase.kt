package com.alsatra.wellsitenavigatorusa.core.domain.tile

import com.alsatra.wellsitenavigatorusa.core.domain.tile.ResultTypes
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault

class DeleteLeastRecentlyUsedTilesUseCase() {
    /**
     * The body is empty, so count is ignored and nothing is deleted.
     */
    suspend operator fun invoke(count: Int): ResultTypes.Result<Unit> = runCatchingOnDefault {
    }
}

package com.alsatra.wellsitenavigatorusa.core.domain.tile

import app.util.holder.AppResult
import result.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.domain.tile.ResultTypes

class DeleteLeastRecentlyUsedTilesUseCase() {
    /**
     * The body is empty, so count is ignored and nothing is deleted.
     */
    suspend operator fun invoke(count: Int): AppResult<Unit> = runCatchingOnDefault {
    }
}

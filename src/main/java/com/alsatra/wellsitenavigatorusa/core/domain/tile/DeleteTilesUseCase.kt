package com.alsatra.wellsitenavigatorusa.core.domain.tile

import com.alsatra.wellsitenavigatorusa.core.domain.tile.ResultTypes
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault

class DeleteTilesUseCase() {
    /**
     * The body is empty, so the given tile ids are ignored.
     */
    suspend operator fun invoke(tileIds: List<String>): ResultTypes.Result<Unit> = runCatchingOnDefault {
    }

}

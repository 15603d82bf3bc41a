/*
 * Suspend use case whose invoke returns AppResult.Success(Unit) for any tile id list.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.tile

import app.util.holder.AppResult

class DeleteTilesUseCase() {
    suspend operator fun invoke(tileIds: List<String>): AppResult<Unit> = AppResult.Success(Unit)

}

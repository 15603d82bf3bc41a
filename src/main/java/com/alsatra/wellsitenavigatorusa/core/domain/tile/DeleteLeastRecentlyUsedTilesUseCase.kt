/*
 * Suspend use case whose invoke returns AppResult.Success(Unit) for any count.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.tile

import app.util.holder.AppResult

class DeleteLeastRecentlyUsedTilesUseCase() {
    suspend operator fun invoke(count: Int): AppResult<Unit> = AppResult.Success(Unit)
}

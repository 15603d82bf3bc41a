/*
 * Declares a suspending invoke that takes a tile id, switches to Dispatchers.Default and yields an
 * AppResult of any type.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.tile

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.holder.AppResult as Result2

class GetTileUseCase {
    suspend operator fun invoke(tileId: String): Result2<*> = withContext(Dispatchers.Default) {
        TODO()
    }
}

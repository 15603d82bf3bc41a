/*
 * Deletes expired map tiles from the tile repository in batches, handled by the remote-config map
 * type. In online-only mode one pass deletes everything fetched and returns. Otherwise the method
 * deletes, pauses after each batch, and calls itself until the fetch comes back empty. It then
 * waits two minutes before returning. Exceptions are passed to the onError callback, which logs
 * their message.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.tile

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.domain.preferences.RemoteConfigValueReader
import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepositoryImpl
import kotlinx.coroutines.delay
import com.alsatra.wellsitenavigatorusa.core.domain.tile.Logging2
import com.alsatra.wellsitenavigatorusa.core.domain.tile.ResultTypes

class RefreshExpiredTilesUseCase(
    private val getExpiredTilesUseCase: ExpiredTileFetcher,
    internal val tileRepository: TileRepositoryImpl,
    private val dispatcherProvider: DefaultDispatcherProvider,
    private val getRemoteConfigUseCase: RemoteConfigValueReader,
    private val logger: Logging2 = Logging2.instance
) {
    /**
     * Each recursive round runs inside its own runCatchingOnDefault call, so a failure in a later
     * round is logged from that round.
     */
    suspend fun refreshExpiredTiles(): ResultTypes =
        dispatcherProvider.runCatchingOnDefault(
            onError = { e ->
                logger.logError(
                    tag = "RefreshExpiredTilesUseCase",
                    message = "invoke: Exception occurred during expired tiles refresh. Error: ${e.message}"
                )
            }
        ) {
            val tiles = getExpiredTilesUseCase.getExpiredTiles()
            val mapType = getRemoteConfigUseCase.getMapType()

            // ONLINE only
            if (mapType == MapType.ONLINE_ONLY) {
                // Batches follow the operation limit; for example, 250 tiles with a limit of 100
                // are deleted as 100, 100 and 50.
                tiles.chunked(Constants.Tile.MAX_TILES_OPERATION_LIMIT).forEach { tilesToBeDeleted ->
                    tileRepository.deleteEntries(tilesToBeDeleted)
                }
                return@runCatchingOnDefault ResultTypes.SuccessWithoutData
            }

            if (tiles.isEmpty()) {
                logger.logDebug(
                    tag = this::class.java.simpleName,
                    message = "invoke: Tiles!!! iterEmpty>>> ${tiles.isEmpty()}"
                )
                // The call takes at least two minutes to return when no tiles have expired.
                delay(Constants.ApplicationConstants.TWO_MINUTES_IN_MILLIS)
                return@runCatchingOnDefault ResultTypes.SuccessWithoutData
            } else {
                tiles.chunked(Constants.Tile.MAX_TILES_OPERATION_LIMIT).forEach { tilesToBeDeleted ->
                    tileRepository.deleteEntries(tilesToBeDeleted)

                    // The pause after every batch spaces out repository deletes while a large
                    // backlog is cleared.
                    delay(Constants.ApplicationConstants.ITERATION_DELAY_MILLIS)
                }

                // expired tiles were found, so repeat until none remain
                return@runCatchingOnDefault refreshExpiredTiles()
            }
        }
}

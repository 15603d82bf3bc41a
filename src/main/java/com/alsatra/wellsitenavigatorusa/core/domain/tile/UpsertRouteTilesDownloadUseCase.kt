package com.alsatra.wellsitenavigatorusa.core.domain.tile

import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepositoryImpl
import javax.inject.Inject
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteDownload
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault

/**
 * Use case to insert or update route tile download records in the database.
 */
class UpsertRouteTilesDownloadUseCase @Inject constructor(
    private val tileRepository: TileRepositoryImpl,
    private val dispatcherProvider: DefaultDispatcherProvider
) {

    /**
     * Insert or update a route tile download record in the database.
     * Runs on the default dispatcher; any failure is returned as a failure result.
     *
     * @param input RouteDownload containing all necessary data including total tile count
     * @return Result wrapper with operation status
     */
    suspend operator fun invoke(input: RouteDownload): AppResult<Unit> = 
        dispatcherProvider.runCatchingOnDefault {
            // The id is always 0L, so the stored row is picked by the repository's upsert and not
            // by this value; every record written here starts in the Downloading state.
            val downloadEntity = TileDownloadInfoEntity(
                id = 0L,
                routeId = input.routeId,
                zoomLevel = input.zoom,
                varId = input.varId,
                totalTileCount = input.totalTilesCount,
                downloadedTiles = input.filledTiles,
                state = TileDownloadState.Downloading,
                startTimestamp = input.properties.timestamp,
                startLocation = LatLngEntity(lat = input.startLat, lng = input.startLng),
                finalName = input.properties.routeName,
                minLat = input.minLat,
                minLng = input.minLng,
                maxLat = input.maxLat,
                maxLng = input.maxLng
            )
            
            // Any exception thrown by the repository is caught by runCatchingOnDefault and
            // returned as a failure result instead of propagating to the caller.
            tileRepository.upsertRouteTileDownloadSimpleResult(downloadEntity)
            
            // The block must yield Unit to match the AppResult<Unit> return type, whatever the
            // repository call returns.
            AppResult.Success(Unit)
        }
}

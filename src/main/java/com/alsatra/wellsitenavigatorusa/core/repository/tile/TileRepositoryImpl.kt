/*
 * Downloads map tiles over HTTP, stores them through the tile DAO, and keeps the route-to-tile
 * mappings and each route's download status, progress and failure reason. Tile IDs are strings
 * that parseTileId splits back into coordinates, so getPendingTiles and getTilesForRouteId depend
 * on that format staying parseable. Calls that pass lists of tile or route IDs to a DAO are split
 * into chunks whose size comes from getQueryBatchSize, which reads remote config on every call.
 * Download errors turn into null through tryCatch. Storage failures during writes are rethrown as
 * OutOfStorageException. Domain statuses and failure reasons are mapped to their local enums
 * before they reach the database.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.tile

import android.database.sqlite.SQLiteDiskIOException
import android.database.sqlite.SQLiteFullException
import com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey
import com.alsatra.wellsitenavigatorusa.core.common.exceptions.OutOfStorageException
import com.alsatra.wellsitenavigatorusa.core.database.daos.RouteTilesDownloadDao
import com.alsatra.wellsitenavigatorusa.core.database.daos.RouteToTileMappingDao
import com.alsatra.wellsitenavigatorusa.core.database.daos.TileDao
import com.alsatra.wellsitenavigatorusa.core.database.daos.CacheDaoHolder
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalDownloadFailureReason
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteTilesDownloadStatus
import com.alsatra.wellsitenavigatorusa.domain_model.tile.DownloadFailureReason
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteDownload
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.alsatra.wellsitenavigatorusa.domain_model.tile.TileDescriptorCounts
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesDownloadStatus
import com.alsatra.wellsitenavigatorusa.domain_model.tile.TileType
import api2.FileDownloadService
import app.cache.RemoteConfigProvider
import app.cache.local.LocalRouteToTileMapping
import com.alsatra.wellsitenavigatorusa.domain_model.tile.CachedTile
import com.alsatra.wellsitenavigatorusa.domain_model.tile.TileCoordinate
import logging.AppLog
import datetime.DateTimeRepository
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import java.util.Locale

/**
 * Several overrides below only forward to public helpers of this class, so callers of either name
 * reach the same DAO call.
 */
class TileRepositoryImpl(
    private val tilesDao: TileDao,
    private val routeToTilesMappingDao: RouteToTileMappingDao,
    val routeTilesDownloadDao: RouteTilesDownloadDao,
    transactionDao: CacheDaoHolder,
    logger: AppLog = AppLog,
    tileMapper: TileCoordinateMapper.Companion = TileCoordinateMapper,
    routeTilesDownloadMapper: TileCoordinateMapper.Companion = TileCoordinateMapper,
    private val tileRemoteSource: FileDownloadService,
    private val remoteConfigProvider: RemoteConfigProvider,
    private val dateTimeRepository: DateTimeRepository
) : TileRepository {

    /**
     * The when has no else branch, so adding a domain status means adding its local counterpart
     * here before the code compiles.
     */
    private fun RouteTilesDownloadStatus.toLocalStatus(): LocalRouteTilesDownloadStatus =
        when (this) {
            RouteTilesDownloadStatus.QUEUED -> LocalRouteTilesDownloadStatus.QUEUED
            RouteTilesDownloadStatus.DOWNLOADING -> LocalRouteTilesDownloadStatus.DOWNLOADING
            RouteTilesDownloadStatus.DOWNLOADED -> LocalRouteTilesDownloadStatus.DOWNLOADED
            RouteTilesDownloadStatus.FAILED -> LocalRouteTilesDownloadStatus.FAILED
            RouteTilesDownloadStatus.PARTIALLY_DOWNLOADED -> LocalRouteTilesDownloadStatus.PARTIALLY_DOWNLOADED
            RouteTilesDownloadStatus.PAUSED -> LocalRouteTilesDownloadStatus.PAUSED
        }
    /**
     * Chooses the remote config key by tile type, falls back to a built-in template when the
     * configured value is blank, then fills the placeholders; for example zoom 12, x 654, y 1583
     * turns ".../{z}/{x}/{y}" into ".../12/654/1583".
     */
    private fun buildTileUrl(tile: TileCoordinate): String {
        val key = when (tile.tileType) {
            TileType.VECTOR -> RemoteConfigKey.TILE_VECTOR_URL
            TileType.SATELLITE -> RemoteConfigKey.TILE_SATELLITE_URL
            TileType.SENTINEL -> RemoteConfigKey.TILE_SENTINEL_URL
        }

        val remoteTemplate = remoteConfigProvider.readString(key)
        val baseUrl = if (remoteTemplate.isNotBlank()) {
            remoteTemplate
        } else {
            when (tile.tileType) {
                TileType.VECTOR ->
                    "https://api.tileserver.example/vectortiles/base/mc/{z}/{x}/{y}"
                TileType.SATELLITE ->
                    "https://api.tileserver.example/rastertiles/base/mc/{z}/{x}/{y}/jpeg"
                TileType.SENTINEL ->
                    "https://api.v3.tileserver.example/satellite/{z}/{x}/{y}"
            }
        }

        // String.replace swaps every literal occurrence of each placeholder, and a template
        // without a placeholder is returned with that part unchanged.
        return baseUrl
            .replace("{z}", tile.zoom.toString())
            .replace("{x}", tile.tileX.toString())
            .replace("{y}", tile.tileY.toString())
    }


    /**
     * Returns coordinates for whatever IDs getTilesIdsForRoute yields for the route; an ID that
     * parseTileId rejects is dropped without failing the whole list.
     */
    suspend fun getMissingTileCoordinatesForRoute(
        routeId: String
    ): List<TileCoordinate> {
        val missingTileIds = routeToTilesMappingDao.getTilesIdsForRoute(routeId)

        val tiles = mutableListOf<TileCoordinate>()

        missingTileIds.forEach { tileId ->
            val tile = parseTileId(tileId)
            if(tile != null) {
                tiles.add(tile)
            }
        }
        return tiles
    }


    /**
     * Parse tile ID string back to TileCoordinate
     * Expected format: "tileType-zoom-x-y"
     */
    fun parseTileId(tileId: String): TileCoordinate? = tryCatch {
        // Splitting on "-" needs exactly four parts, so a type value containing a dash or a
        // negative coordinate gives more parts and is rejected; "vector-12-654-1583" would give
        // four.
        val parts = tileId.split("-")
        if (parts.size != 4) {
            AppLog.logDebug("TileRepositoryImpl", "Invalid tile ID format: $tileId")
            return@tryCatch null
        }

        val tileTypeString = parts[0]
        // A non-numeric part throws NumberFormatException, which tryCatch logs and turns into
        // null.
        val zoom = parts[1].toInt()
        val tileX = parts[2].toInt()
        val tileY = parts[3].toInt()

        // Matches against each TileType's value string, so a type whose value changes no longer
        // parses from IDs already stored.
        val tileType = when (tileTypeString) {
            TileType.VECTOR.value -> TileType.VECTOR
            TileType.SATELLITE.value -> TileType.SATELLITE
            TileType.SENTINEL.value -> TileType.SENTINEL
            else -> {
                AppLog.logDebug("TileRepositoryImpl", "Unknown tile type: $tileTypeString in tile ID: $tileId")
                return@tryCatch null
            }
        }

        TileCoordinate(
            tileX = tileX,
            tileY = tileY,
            zoom = zoom,
            tileType = tileType
        )

    }

    /**
     * With the default batch size of 500, 1200 IDs become three DAO calls of 500, 500 and 200.
     */
    suspend fun deleteTiles(tiles: List<String>) {
        if (tiles.isEmpty()) return
        tiles.chunked(getQueryBatchSize()).forEach { chunk ->
            tilesDao.deleteTilesById(chunk)
        }
    }


    suspend fun deleteRouteToTileMapping(routeId: String) {
        routeToTilesMappingDao.deleteRouteToTileMapping(routeId)
    }
    
    /**
     * Chunked the same way as deleteTiles, one DAO delete per chunk.
     */
    suspend fun deleteRouteToTileMappingsByRouteIds(routeIds: List<String>) {
        if (routeIds.isEmpty()) return
        routeIds.chunked(getQueryBatchSize()).forEach { chunk ->
            routeToTilesMappingDao.deleteRoutesTileFromRoutes(chunk)
        }
    }
    
    /**
     * Only the storage-related failures below are converted; any other exception from the mapper
     * or DAO propagates unchanged.
     */
    override suspend fun upsertTiles(tiles: List<CachedTile>) {
        try {
            val entities = TileCoordinateMapper.toLocalTiles(tiles)
            tilesDao.upsertTiles(entities)
        } catch (e: SQLiteFullException) {
            AppLog.logDebug("TileRepositoryImpl", "upsertTiles: Device storage is full (SQLiteFullException)")
            throw OutOfStorageException("Failed to save tiles: device storage full", e)
        } catch (e: SQLiteDiskIOException) {
            AppLog.logDebug("TileRepositoryImpl", "upsertTiles: Disk I/O error, likely storage issue (SQLiteDiskIOException)")
            throw OutOfStorageException("Failed to save tiles: disk I/O error", e)
        } catch (e: IOException) {
            // Lowercasing with Locale.ROOT keeps the match independent of the device language; a
            // null message becomes empty and so is rethrown as is.
            val message = e.message?.lowercase(Locale.ROOT) ?: ""
            // Only storage-related IO failures are reported as out of storage
            if (!message.contains("no space left") && !message.contains("enospc") && !message.contains("disk full")) {
                throw e
            }
            AppLog.logDebug("TileRepositoryImpl", "upsertTiles: Storage-related IOException")
            throw OutOfStorageException("Failed to save tiles: storage error", e)
        }
    }

    /**
     * Download a tile from the remote API.
     * Handles HTTP errors and returns a CachedTile entity with tile data and metadata.
     * 
     * @param tile The tile coordinate to download
     * @return CachedTile entity if successful, null if failed or invalid
     */
    override suspend fun downloadTile(tile: TileCoordinate): CachedTile? {
        // Any exception from building the URL, the request or reading the body ends up as null
        // through tryCatch, while cancellation still propagates.
        return tryCatch {
            val tileId = tile.id
            val tileUrl = buildTileUrl(tile)
            
            val response: Response<ResponseBody> = tileRemoteSource.downloadFile(
                fileUrl = tileUrl
            )
            
            // Check if response is successful
            if (!response.raw().isSuccessful) {
                // A non-2xx status yields null rather than an exception, so downloadTiles counts
                // it as not downloaded.
                AppLog.logDebug("TileRepositoryImpl", "downloadTile: Failed to download tile $tileId. HTTP status: ${response.raw().code}, message: ${response.raw().message}")
                return@tryCatch null
            }
            
            // Extract tile bytes from response body
            val tileBytes = response.body()?.bytes()
            // bytes() reads the whole body into memory; a missing body yields null like a failed
            // status.
            if (tileBytes == null) {
                AppLog.logDebug("TileRepositoryImpl", "downloadTile: Response body is null for tile: $tileId")
                return@tryCatch null
            }
            
            // Calculate file size in KB
            val fileSizeKB = (tileBytes.size / 1024)

            // fileSizeKbs above is whole kilobytes by integer division, so 1500 bytes gives 1 and
            // anything under 1024 gives 0.
            val cachedAt = dateTimeRepository.now()
            val headers = response.raw().headers
            // A parsed value of 0 counts as absent: a missing Date falls back to the local clock,
            // and a missing Last-Modified falls back to that server date, so with neither header
            // both timestamps equal cachedAt.
            val serverDate = dateTimeRepository.parse(headers["Date"])
                .takeIf { it != 0L }
                ?: cachedAt
            val lastModified = dateTimeRepository.parse(headers["Last-Modified"])
                .takeIf { it != 0L }
                ?: serverDate
            // Unlike the two headers above, Expires has no fallback, so a 0 from parse is stored
            // as the ttl.
            val expiresAt = dateTimeRepository.parse(headers["Expires"])
            
            // createdAt holds the server date, updatedAt the Last-Modified time and lastAccessedAt
            // the local clock at download.
            CachedTile(
                tileId = tileId,
                z = tile.zoom,
                x = tile.tileX,
                y = tile.tileY,
                type = tile.tileType,
                tile = tileBytes,
                fileSizeKbs = fileSizeKB,
                ttl = expiresAt,
                createdAt = serverDate,
                updatedAt = lastModified,
                lastAccessedAt = cachedAt
            )
        }
    }

    /**
     * Which tiles count as expired is decided by the DAO query; this only maps the rows to domain
     * tiles.
     */
    suspend fun getExpiredTiles(): List<CachedTile> =
        tilesDao.getExpiredTiles().map { (TileCoordinateMapper.toTile(it)) }
    
    /**
     * Null when the DAO returns no row for the ID.
     */
    suspend fun getNonExpiredTile(tileId:String):CachedTile? = tilesDao.nonExpiredTile(tileId)?.let { (TileCoordinateMapper.toTile(it)) }

    suspend fun getTotalTileCount(): Int =
        tilesDao.getTotalTileCount()
    suspend fun getLeastRecentlyUsedTileIds(limit:Int):List<String> = tilesDao.getLeastRecentlyUsedTileIds(limit)

    /**
     * Results are concatenated in chunk order and, unlike getRouteIdsAffectedByTiles, not
     * deduplicated across chunks.
     */
    suspend fun getExpiredTiles(ids:List<String>):List<CachedTile> {
        if (ids.isEmpty()) return emptyList()
        val expired = ids.chunked(getQueryBatchSize()).flatMap { chunk ->
            tilesDao.getExpiredTilesByIds(chunk)
        }
        return expired.map { TileCoordinateMapper.toTile(it) }
    }




    /**
     * Null when the route has no download row.
     */
    suspend fun getRouteTilesDownload(routeId: String) =
        routeTilesDownloadDao.getRouteTileDownload(routeId)?.let { TileCoordinateMapper.toRouteTilesDownload(it) }


    /**
     * Each emission of the DAO flow is mapped; a null row stays null so observers can tell that
     * the route has no download.
     */
    fun observeRouteTilesDownload(routeId: String): Flow<RouteDownload?> =
        routeTilesDownloadDao.observeRouteTileDownload(routeId).map { it?.let { TileCoordinateMapper.toRouteTilesDownload(it) } }

    fun observeAllRouteTilesDownloads(): Flow<List<RouteDownload>> =
        routeTilesDownloadDao.observeAllRouteTileDownloads().map { downloads -> downloads.map { TileCoordinateMapper.toRouteTilesDownload(it) } }

    /**
     * Wraps the single status in a list to reuse the multi-status DAO query.
     */
    suspend fun getAllRouteTilesDownloadsByStatus(status: RouteTilesDownloadStatus) =
        routeTilesDownloadDao.getRouteTilesDownloadsByStatuses(listOf(status.toLocalStatus())).map {
            TileCoordinateMapper.toRouteTilesDownload(it)
        }

    suspend fun getRouteIdsByDownloadStatuses(statuses: List<RouteTilesDownloadStatus>): List<String> {
        val localStatuses = statuses.map { it.toLocalStatus() }
        return routeTilesDownloadDao.getRouteIdsByStatuses(localStatuses)
    }

    suspend fun getRouteIdsAffectedByTiles(tileIds: List<String>): List<String> {
        if (tileIds.isEmpty()) return emptyList()
        // The linked set keeps first-seen order and drops a route ID returned by more than one
        // chunk, so a route mapped to tiles in chunks one and two appears once.
        val routeIds = linkedSetOf<String>()
        tileIds.chunked(getQueryBatchSize()).forEach { chunk ->
            routeIds += routeToTilesMappingDao.getRouteIdsByTileIds(chunk)
        }
        return routeIds.toList()
    }

    /**
     * Picks work in priority order: a DOWNLOADING route first, then PAUSED, then QUEUED, each time
     * the first row the DAO returns; null when none exist, after up to three queries.
     */
    suspend fun getNextInRouteTileDownloadQueue() = run {
        val nextDownloading = routeTilesDownloadDao.getRouteTilesDownloadsByStatuses(listOf(LocalRouteTilesDownloadStatus.DOWNLOADING))
        if (nextDownloading.isNotEmpty()) return@run TileCoordinateMapper.toRouteTilesDownload(nextDownloading.first())

        val nextPaused = routeTilesDownloadDao.getRouteTilesDownloadsByStatuses(listOf(LocalRouteTilesDownloadStatus.PAUSED))
        if (nextPaused.isNotEmpty()) return@run TileCoordinateMapper.toRouteTilesDownload(nextPaused.first())

        routeTilesDownloadDao.getRouteTilesDownloadsByStatuses(listOf(LocalRouteTilesDownloadStatus.QUEUED)).firstOrNull()?.let { (TileCoordinateMapper.toRouteTilesDownload(it)) }
    }

    suspend fun updateRouteTilesDownloadStatus(routeId: String, status: RouteTilesDownloadStatus) {
        routeTilesDownloadDao.updateRouteTileDownloadStatus(routeId=routeId, status = status.toLocalStatus())
    }

    suspend fun deleteRouteTilesDownloadsByStatuses(statuses: List<RouteTilesDownloadStatus>) {
        val localStatuses = statuses.map { it.toLocalStatus() }
       routeTilesDownloadDao.deleteRouteTilesDownloadsByStatuses(localStatuses)
    }

    /**
     * Route IDs are converted to strings for the DAO, and results from all chunks are merged into
     * one set in first-seen order.
     */
    suspend fun getTilesUniqueToRoutes(
        routeIds: List<Long>
    ): List<String> {
        if (routeIds.isEmpty()) return emptyList()

        val uniqueIds = linkedSetOf<String>()
        routeIds.chunked(getQueryBatchSize()).forEach { chunk ->
            uniqueIds += routeToTilesMappingDao.getTilesUniqueToRoutes(chunk.map(Long::toString))
        }
        return uniqueIds.toList()
    }

    /**
     * Every chunk gets the same timestamp, so all given tiles end up with one lastAccessedAt.
     */
    suspend fun updateLastAccessedAt(
        tileIds: List<String>,
        lastAccessedAt: Long
    ) {
        if (tileIds.isEmpty()) return

        tileIds.chunked(getQueryBatchSize()).forEach { chunk ->
            tilesDao.updateLastAccessedAt(
                keys = chunk,
                lastAccessedAt = lastAccessedAt
            )
        }
    }


    override suspend fun insertRouteToTilesMapping(
        routeId: String,
        routesToTileIds: List<TileCoordinate>
    ) {
        if (routesToTileIds.isEmpty()) return
        // Mapping inserts use 80 percent of the query batch size: the default 500 gives 400, so
        // 1000 tiles are inserted as 400, 400 and 200.
        val batchSize = (getQueryBatchSize() * 0.8).toInt()
        routesToTileIds.chunked(batchSize).forEach { chunk ->
            val mappings = chunk.map { tile ->
                LocalRouteToTileMapping(
                    routeId = routeId,
                    tileId = tile.id
                )
            }

            // One insert call per chunk, each row pairing the route ID with the tile's id string.
            routeToTilesMappingDao.inserts(mappings)
        }
    }

    /**
     * Removes download rows for the given routes in chunks, one DAO call per chunk.
     */
    suspend fun deleteRouteTilesDownloads(routeIds: List<String>) {
        if (routeIds.isEmpty()) return

        routeIds.chunked(getQueryBatchSize()).forEach { chunk ->
            routeTilesDownloadDao.deleteTilesByRouteIds(chunk)
        }
    }

    /**
     * Forwards to getMissingTileCoordinatesForRoute, so unparsable IDs are skipped here too.
     */
    override suspend fun getPendingTiles(routeId: String): List<TileCoordinate> =
        getMissingTileCoordinatesForRoute(routeId)

    /**
     * The numeric route ID is turned into a string for the mapping query, and mapNotNull drops
     * rows whose tile ID does not parse.
     */
    override suspend fun getTilesForRouteId(routeId: Long): List<TileCoordinate> =
        routeToTilesMappingDao.getMappingsForRoute(routeId.toString()).mapNotNull { parseTileId(it.tileId) }

    override suspend fun getRouteTileCount(routeId: String): Int =
        routeToTilesMappingDao.countTilesForRoute(routeId)

    override suspend fun getRouteIdWithDownloadStatus(routeId: String): RouteDownload? =
        getRouteTilesDownload(routeId)

    override suspend fun deleteRouteToTilesMapping(routeId: String) = deleteRouteToTileMapping(routeId)

    /**
     * A single DAO call for the whole route, with no chunking.
     */
    override suspend fun updateTilesLastAccessed(lastAccessedAt: Long, routeId: String) {
        tilesDao.updateLastAccessedAtForRoute(lastAccessedAt, routeId)
    }

    /**
     * At most the configured number of downloads run at once (10 unless remote config sets
     * another value); a tile that fails to download is left out of the downloaded count.
     */
    override suspend fun downloadTiles(
        tileType: TileType,
        tiles: List<TileCoordinate>,
        onTileDownloaded: suspend (CachedTile) -> Unit
    ): TileDescriptorCounts = coroutineScope {
        // A zero or negative configured limit is ignored in favor of 10.
        val limit = remoteConfigProvider.readInt(RemoteConfigKey.TILE_DOWNLOAD_CONCURRENCY_LIMIT).takeIf { it > 0 } ?: 10
        val permits = Semaphore(limit)
        // One coroutine is started per tile at once; the semaphore only bounds how many run the
        // download and callback together.
        val downloaded = tiles.map { tile ->
            async {
                permits.withPermit {
                    // The callback runs inside the permit, so a slow save holds a slot; because it
                    // is outside tryCatch, an exception it throws (such as OutOfStorageException
                    // from saveTiles) cancels the sibling downloads and is rethrown from awaitAll.
                    downloadTile(tile)?.also { onTileDownloaded(it) } != null
                }
            }
        }.awaitAll().count { it }
        // For example, 5 tiles where 2 downloads return null give total 5 and downloaded 3.
        TileDescriptorCounts(total = tiles.size, downloaded = downloaded)
    }

    /**
     * Forwards to upsertTiles, so callers see OutOfStorageException on storage failures.
     */
    override suspend fun saveTiles(tiles: List<CachedTile>) = upsertTiles(tiles)

    /** Deletes the given stored tiles. */
    suspend fun deleteEntries(tiles: List<CachedTile>) = deleteTiles(tiles.map { it.tileId })

    /** The routes whose tiles are downloading now. */
    suspend fun getDownloadingRoutes(): List<String> =
        getRouteIdsByDownloadStatuses(listOf(RouteTilesDownloadStatus.DOWNLOADING))

    /**
     * The progress value is passed to the DAO as is; no range is checked here.
     */
    override suspend fun updateProgress(progress: Int, routeId: String) {
        routeTilesDownloadDao.updateProgress(routeId = routeId, progress = progress)
    }

    override suspend fun updateRouteDownloadStatus(routeId: String, status: RouteTilesDownloadStatus) =
        updateRouteTilesDownloadStatus(routeId, status)

    /**
     * Maps the domain reason to its local enum by name; the when has no else, so a new reason
     * needs a case here.
     */
    override suspend fun updateDownloadStatusWithFailureReason(
        routeId: String,
        status: RouteTilesDownloadStatus,
        failureReason: DownloadFailureReason
    ) {
        val localReason = when (failureReason) {
            DownloadFailureReason.UNKNOWN -> LocalDownloadFailureReason.UNKNOWN
            DownloadFailureReason.OUT_OF_STORAGE -> LocalDownloadFailureReason.OUT_OF_STORAGE
            DownloadFailureReason.NETWORK_ERROR -> LocalDownloadFailureReason.NETWORK_ERROR
        }
        routeTilesDownloadDao.updateStatusWithFailureReason(routeId, status.toLocalStatus(), localReason)
    }

    /**
     * Reads remote config on each call, falling back to 500 when the configured value is zero or
     * negative.
     */
    fun getQueryBatchSize(): Int {
        val configured = remoteConfigProvider.readInt(RemoteConfigKey.CACHE_TILE_QUERY_BATCH_SIZE)
        return if (configured > 0) configured else 500
    }

}

/** The block's result, or null when it throws (cancellation still propagates). */
private inline fun <T> tryCatch(block: () -> T?): T? =
    try {
        // Because the function is inline, the block may call suspend functions and use
        // return@tryCatch to yield null early.
        block()
    } catch (e: CancellationException) {
        // Cancellation is rethrown before the general catch so a cancelled coroutine stops instead
        // of being reported as a failed tile.
        throw e
    } catch (e: Exception) {
        // Every other exception is logged with only its message and then becomes null, so callers
        // cannot tell a parse failure from a network failure.
        AppLog.logDebug("TileRepositoryImpl", "Tile operation failed: ${e.message}")
        null
    }

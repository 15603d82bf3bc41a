/*
 * Answers the map library's HTTP requests, putting a tile cache in front of the network. request()
 * launches a coroutine on the service's scope and returns a new id at once. The coroutine tries
 * the cache when the URL matches cachingScheme. On a hit it answers the callback with the stored
 * bytes and queues the tile id for an access-time update. On a miss, or for an unmatched URL, it
 * fetches through OkHttp and hands the response to TileFetchCallback. Two BatchProcessors share
 * the scope: one upserts groups of cached tiles, the other updates groups of access times. Each
 * uses an interval read from remote config, with 1000 as the default.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.cache.tile

import android.net.Uri
import app.tiles.TileMapper
import com.alsatra.wellsitenavigatorusa.core.common.batch.BatchHandler
import com.alsatra.wellsitenavigatorusa.core.common.batch.BatchProcessor
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey
import com.alsatra.wellsitenavigatorusa.core.domain.preferences.RemoteConfigValueReader
import com.alsatra.wellsitenavigatorusa.core.domain.tile.GetNonExpiredTileUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.tile.UpdateLastAccessedAtUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.tile.UpsertTilesUseCase
import com.alsatra.wellsitenavigatorusa.domain_model.tile.CachedTile
import com.mapbox.bindgen.ExpectedFactory
import com.mapbox.common.HttpRequest
import com.mapbox.common.HttpRequestError
import com.mapbox.common.HttpRequestErrorType
import com.mapbox.common.HttpResponse
import com.mapbox.common.HttpResponseCallback
import com.mapbox.common.HttpResponseData
import com.mapbox.common.HttpServiceInterface
import java.io.IOException
import java.time.Clock
import java.util.concurrent.atomic.AtomicLong
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The map's HTTP service: a tile request is answered from the tile cache when a fresh copy is
 * stored (and its access time is queued for update); otherwise it is fetched over the network and
 * the fetched tile is queued for caching (TileFetchCallback).
 */
class MapTileCachingHttpService(
    val remoteConfigUseCase: RemoteConfigValueReader,
    val tileMapper: TileMapper,
    val getNonExpiredTileUseCase: GetNonExpiredTileUseCase,
    upsertTilesUseCase: UpsertTilesUseCase,
    updateLastAccessedAtUseCase: UpdateLastAccessedAtUseCase,
    private val okHttpClient: OkHttpClient,
    dispatcherProvider: DefaultDispatcherProvider,
) : HttpServiceInterface {
    /**
     * SupervisorJob keeps one failed request coroutine from cancelling the scope, which would stop
     * every other request and both batch processors.
     */
    val scope = CoroutineScope(dispatcherProvider.io + SupervisorJob())

    /** The part of the address (the tile host's domain) of the requests that go through the cache; empty means every request does. */
    val cachingScheme: Lazy<String> = lazy { CacheSettingProvider(this, 0).invoke() as String }

    /** How long a cache read may take before the tile is fetched instead. */
    val cacheHost: Lazy<Duration> = lazy { CacheSettingProvider(this, 1).invoke() as Duration }

    /**
     * The handler receives the queued tiles as one group and upserts them in a single call.
     */
    val tileCachingBatchProcessors = BatchProcessor(
        scope,
        remoteConfigUseCase.getLong(RemoteConfigKey.ANDROID_MAP_CACHING_BATCH_INTERVAL, 1000L),
        BatchHandler<CachedTile> { tiles -> upsertTilesUseCase(tiles) },
    )

    /**
     * Access times are stamped with the current UTC epoch second when the group is handled, not
     * when each tile was read. distinct() folds repeats, so a tile read five times in one interval
     * gets one update.
     */
    val tileAccessBatchProcessor = BatchProcessor(
        scope,
        remoteConfigUseCase.getLong(RemoteConfigKey.ANDROID_MAP_CACHING_ACCESS_TIME_UPDATE_BATCH_INTERVAL, 1000L),
        BatchHandler<String> { tileIds ->
            updateLastAccessedAtUseCase(tileIds.distinct(), Clock.systemUTC().instant().epochSecond)
        },
    )

    /**
     * Source of the ids that request returns. The first call returns 1. An id is not linked to its
     * launched coroutine, so it cannot be used to cancel the request.
     */
    private val requestIds = AtomicLong()

    override fun request(request: HttpRequest, callback: HttpResponseCallback): Long {
        // Parsed before the launch and used only by TileFetchCallback.
        val uri = Uri.parse(request.url)
        scope.launch {
            // An empty cachingScheme sends every URL to the cache; otherwise the URL must contain
            // it as a substring. A result other than SuccessResult, such as an ErrorResult, counts
            // as a miss.
            val cached =
                if (cachingScheme.value.isEmpty() || request.url.contains(cachingScheme.value)) {
                    (tileFetch(request.url) as? SuccessResult)?.value
                } else {
                    null
                }
            // A cache hit answers with no headers and the stored tile bytes as the body.
            if (cached != null) {
                queueForAccessUpdate(cached.tileId)
                callback.run(
                    HttpResponse(request, ExpectedFactory.createValue(HttpResponseData(emptyMap(), cached.tile)))
                )
            } else {
                // fetch blocks on execute(), which is why it runs inside the launched coroutine
                // and not in request itself.
                TileFetchCallback(this@MapTileCachingHttpService, request, uri, callback).run(fetch(request))
            }
        }
        // Returned before the coroutine has answered the callback.
        return requestIds.incrementAndGet()
    }

    /**
     * Converts one blocking OkHttp call into the map library's response type. A 2xx status gives
     * headers and body, and any other status or an IOException gives an OTHER_ERROR.
     */
    private fun fetch(request: HttpRequest): HttpResponse =
        try {
            // use closes the response when the block ends, so the body has to be read inside it.
            okHttpClient.newCall(Request.Builder().url(request.url).build()).execute().use { response ->
                if (response.isSuccessful) {
                    // Repeated header values are joined with commas, so two Cache-Control values
                    // "a" and "b" become "a,b".
                    val headers = response.headers.toMultimap().mapValues { it.value.joinToString(",") }
                    HttpResponse(
                        request,
                        ExpectedFactory.createValue(HttpResponseData(headers, response.body?.bytes() ?: ByteArray(0))),
                    )
                } else {
                    // A non-2xx status becomes the message text, for example "HTTP 404".
                    HttpResponse(
                        request,
                        ExpectedFactory.createError(
                            HttpRequestError(HttpRequestErrorType.OTHER_ERROR, "HTTP ${response.code}")
                        ),
                    )
                }
            }
        } catch (e: IOException) {
            // Timeouts and connection failures arrive as IOException. A null message becomes "I/O
            // error".
            HttpResponse(
                request,
                ExpectedFactory.createError(HttpRequestError(HttpRequestErrorType.OTHER_ERROR, e.message ?: "I/O error")),
            )
        }
}

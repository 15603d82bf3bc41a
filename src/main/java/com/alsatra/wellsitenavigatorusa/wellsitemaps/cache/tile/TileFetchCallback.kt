/*
 * Wraps a caller's HttpResponseCallback around a tile HTTP request so that each response reaches
 * the caller exactly once. A response carrying data is forwarded, and in parallel it is mapped to
 * a cached tile and queued on the service's caching batch processor inside the service scope. Null
 * data and HTTP errors both become OTHER_ERROR responses after a debug log, so the caller never
 * sees the original error type.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.cache.tile

import android.net.Uri
import com.mapbox.bindgen.ExpectedFactory
import com.mapbox.common.HttpRequest
import com.mapbox.common.HttpRequestError
import com.mapbox.common.HttpRequestErrorType
import com.mapbox.common.HttpResponse
import com.mapbox.common.HttpResponseCallback
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import logging.AppLog

/** Caches fetched tile data and forwards the response to the caller's callback. */
class TileFetchCallback(
    private val service: MapTileCachingHttpService,
    private val request: HttpRequest,
    private val uri: Uri,
    private val callback: HttpResponseCallback
) : HttpResponseCallback {
    override fun run(response: HttpResponse) {
        if (response.result.isValue) {
            // Successful response
            val data = response.result.value
            if (data != null) {
                // Rebuilds the response around the original request and the received data; this
                // one object feeds both caching and the callback.
                val acceptableResponse = HttpResponse(
                    request,
                    ExpectedFactory.createValue(data)
                )
                // Caching runs in a launched coroutine, so the callback below is not delayed by
                // mapping or batching; mapping failures only reach errorResult.
                service.scope.launch {
                    try {
                        val cachedTile = service.tileMapper.toCachedTile(uri.toString(), acceptableResponse)
                        service.tileCachingBatchProcessors.add(cachedTile)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        e.errorResult()
                    }
                }
                callback.run(acceptableResponse)
            } else {
                // Null data is treated as a failure even though the result held a value.
                AppLog.logDebug(
                    "MapTileCachingHttpService",
                    "Failed to fetch tile data for: $uri - response data is null"
                )
                callback.run(
                    HttpResponse(
                        request,
                        ExpectedFactory.createError(
                            HttpRequestError(
                                HttpRequestErrorType.OTHER_ERROR,
                                "Failed to fetch tile data"
                            )
                        )
                    )
                )
            }
        } else {
            // Error response
            val error = response.result.error
            // Missing error fields fall back to placeholder text, for both the log and the message
            // passed on.
            val errorMessage = error?.message ?: "Unknown error"
            val errorType = error?.type?.name ?: "UNKNOWN"
            AppLog.logDebug("MapTileCachingHttpService", "HTTP error for ${request.url}: [$errorType] $errorMessage")
            callback.run(
                HttpResponse(
                    request,
                    ExpectedFactory.createError(
                        HttpRequestError(HttpRequestErrorType.OTHER_ERROR, errorMessage)
                    )
                )
            )
        }
    }
}

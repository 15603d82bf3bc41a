/*
 * Turns a tile HTTP response into a CachedTile record. toCachedTile derives the type and z/x/y
 * from the request URL through the companion helpers, then copies the body and parses the
 * Last-Modified, Date and Expires headers with the injected HttpDateFormatter. A URL without a
 * /z/x/y path throws before any response data is read.
 */
package app.tiles

import android.util.Log
import com.alsatra.wellsitenavigatorusa.domain_model.tile.CachedTile
import com.mapbox.common.HttpResponse
import com.alsatra.wellsitenavigatorusa.core.domain.time.HttpDateFormatter
import com.alsatra.wellsitenavigatorusa.domain_model.tile.TileType
import analytics.tracking.SentryManager
import logging.AppLog
import timber.log.Timber
import kotlin.text.Regex

class TileMapper(
    private val parseDateTimeUseCase: HttpDateFormatter,
) {

    fun toCachedTile(
        requestUri: String,
        response: HttpResponse,
    ): CachedTile {
        val type = typeFromUrl(requestUri)
        val (z, x, y) = parseTileCoordinates(requestUri, type)
        val key = "${type.value}-$z-$x-$y"

        // ---- 1. Extract body ----
        val bodyBytes = response.result.value?.data ?: ByteArray(0)
        // Integer division truncates: a 1500-byte tile records 1 and anything under 1024 bytes
        // records 0; a missing body gives an empty array and 0.
        val bodySize = bodyBytes.size / 1024

        // ---- 2. Extract timestamps ----
        var serverDate: Long = 0L
        var lastModified: Long = 0L
        // Zero means the header was absent; ttl and createdAt then stay 0.
        var etagExpires: Long = 0L

        // Names are compared lower-cased, so "Last-Modified" matches; other headers are only
        // logged.
        response.result.value?.headers?.forEach { (key, value) ->
            Log.d("TileMapper", "Header: $key = $value")

            // convert header to long and save it
            when (key.lowercase()) {
                "last-modified" -> lastModified = parseDateTimeUseCase(value as String)
                "date" -> serverDate = parseDateTimeUseCase(value as String)
                "expires" -> etagExpires = parseDateTimeUseCase(value as String)
            }
        }

        // use date(server) as fallback on missing last-modified
        val lastModifiedVal = if (lastModified == 0L) serverDate else lastModified

        // ---- 3. Build metadata ----
        return CachedTile(
            tileId = key,
            z = z,
            x = x,
            y = y,
            type = type,
            tile = bodyBytes,
            fileSizeKbs = bodySize,
            ttl = etagExpires,
            createdAt = serverDate,
            updatedAt = lastModifiedVal,
            lastAccessedAt = serverDate,
        )
    }

    companion object {
        fun typeFromUrl(url: String): TileType =
            when {
                // Checks run in order and the first hit wins, so a URL containing both "satellite"
                // and "rastertiles" maps to SENTINEL, and one matching none maps to VECTOR.
                url.contains("vectortiles", ignoreCase = true) -> TileType.VECTOR
                url.contains("satellite", ignoreCase = true) -> TileType.SENTINEL
                url.contains("rastertiles", ignoreCase = true) -> TileType.SATELLITE
                else -> TileType.VECTOR
            }

        /**
         * find takes the first three consecutive numeric path segments, e.g.
         * ".../14/4823/6160.pbf" yields 14, 4823, 6160.
         */
        private val tileUrlRegex = Regex("/(\\d+)/(\\d+)/(\\d+)")

        fun parseTileCoordinates(
            url: String,
            type: TileType,
        ): Triple<Int, Int, Int> {
            val matchResult = tileUrlRegex.find(url)

            return if (matchResult != null) {
                // groupValues[0] is the whole match and is skipped; a number too large for Int
                // makes toInt throw NumberFormatException.
                val (_, z, x, y) = matchResult.groupValues
                Triple(z.toInt(), x.toInt(), y.toInt())
            } else {
                // Log the failed URL before throwing
                val message = "No regex match found for $type and url: $url"
                Timber.tag("TileMapper").d(message)
                if (AppLog.sentryEnabled) {
                    SentryManager.logError(message, "TileMapper")
                }
                val tileType = type.name.lowercase()
                throw IllegalArgumentException("Invalid $tileType tile URL format: $url - could not find /{z}/{x}/{y} pattern")
            }
        }
    }
}

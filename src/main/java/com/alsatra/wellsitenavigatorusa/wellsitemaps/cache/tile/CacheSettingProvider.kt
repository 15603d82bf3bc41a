package com.alsatra.wellsitenavigatorusa.wellsitemaps.cache.tile

import com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey
import kotlin.jvm.functions.Function0
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Reads a cache-related [RemoteConfigKey] from remote config.
 *
 * [setting] 0 yields the wellsite caching scheme (empty when unavailable),
 * any other value yields the cache fetch timeout (500 ms by default).
 */
class CacheSettingProvider(
    val service: MapTileCachingHttpService,
    val setting: Int
) : Function0<Any> {
    override fun invoke(): Any {
        // Setting 0 returns a String scheme and every other value returns a Duration, so callers
        // must cast to the type matching the setting they passed.
        return when (setting) {
            0 -> service.remoteConfigUseCase.getString(
                RemoteConfigKey.ANDROID_MAP_CACHING_WELLSITE_SCHEME,
                ""
            )
            else -> service.remoteConfigUseCase
                .getLong(RemoteConfigKey.ANDROID_MAP_CACHE_FETCH_TIMEOUT_MILLIS, 500L)
                .toDuration(DurationUnit.MILLISECONDS)
        }
    }
}

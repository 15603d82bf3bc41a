/*
 * Builds, once when the class is initialized, remote-config default values keyed by the serialized
 * string of each RemoteConfigKey. The static block fills a Pair array for tile and cache settings
 * and turns it into tileCacheDefaults. It then reuses the same local for the offline-route group,
 * and merges both maps with six more inline groups into allDefaults. The JVM finishes the static
 * block before any outside code can read these fields, so readers always see them filled. Each
 * value is a boxed Long, Double, Boolean or String, chosen by its literal, so a reader has to cast
 * to the exact boxed type that was stored.
 */
package app.cache;

import com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * Default values for the remote config keys, grouped by feature.
 */
public abstract class CacheRemoteDefaults {
    public static final Object unsetDefaultsFirst = null;
    public static final Object unsetDefaultsSecond = null;
    public static final Object unsetDefaultsThird = null;
    public static final Object unsetDefaultsFourth = null;
    public static final Object unsetDefaultsFifth = null;
    /**
     * Declared as Object although it holds the map built from the first Pair array, so code using
     * it must cast to Map, as the merge below does. It has at most 59 entries. If two keys
     * serialize to the same string, the later pair in the array overwrites the earlier value,
     * because mapOf inserts the pairs in array order.
     */
    public static final Object tileCacheDefaults;
    /**
     * Also typed Object, and holds the five offline-route entries. As an example, the invalid-day
     * counts are 1 for single-stop routes, 7 for multi-stop routes and 1 for multi-stop routes
     * with GPS, and both download limits are 250. Because it is merged after tileCacheDefaults,
     * any key found in both maps takes its value from this group in allDefaults.
     */
    public static final Object offlineRouteDefaults;
    /**
     * A raw LinkedHashMap holding every group merged together. The cast at its assignment holds
     * because Kotlin's Map.plus always returns a new LinkedHashMap. Iteration follows insertion
     * order: tile cache keys come first, then offline-route keys, then the general, recording,
     * re-routing, map display, road label and map caching groups, in that sequence.
     */
    public static final LinkedHashMap allDefaults;

    static {
        // Each TuplesKt.to call builds a Kotlin Pair whose first element is the key's serialized
        // string and whose second element is the default value. The Java type of each value is
        // fixed by its literal: 3L is a Long, 0.96 is a Double and true is a Boolean. Writing a
        // plain 3 instead would store an Integer and change the type a reader gets back. The
        // default zoom levels are stored as single strings such as "0, 1, 4, 7, 10, 12", not as
        // lists, so a consumer has to split and parse them itself. Two of those zoom-level entries
        // are empty strings.
        Pair[] pairs = new Pair[]{
                TuplesKt.to(RemoteConfigKey.CACHE_SENTINEL_TILE_DOWNLOAD_URL.getSerializedValue(),
                        "https://api.routeapp-staging.example/satellite"),
                TuplesKt.to(RemoteConfigKey.CACHE_SENTINEL_PRODUCTION_TILE_DOWNLOAD_URL.getSerializedValue(),
                        "https://api.v3.routeapp.example/satellite"),
                TuplesKt.to(RemoteConfigKey.CACHE_SENTINEL_TILE_IMAGE_FORMAT.getSerializedValue(),
                        "jpeg"),
                TuplesKt.to(RemoteConfigKey.CACHE_SENTINEL_TILE_IMAGE_DOWNLOAD_MAX_RETRIES.getSerializedValue(),
                        3L),
                TuplesKt.to(RemoteConfigKey.CACHE_TILE_MAXIMUM_ALLOWED_TILES.getSerializedValue(),
                        750L),
                TuplesKt.to(RemoteConfigKey.CACHE_TILE_COUNT_LIMIT.getSerializedValue(),
                        50000L),
                TuplesKt.to(RemoteConfigKey.CACHE_TILE_USE_DYNAMIC_LIMIT.getSerializedValue(),
                        true),
                TuplesKt.to(RemoteConfigKey.CACHE_TILE_STORAGE_PERCENTAGE.getSerializedValue(),
                        10L),
                TuplesKt.to(RemoteConfigKey.CACHE_TILE_QUERY_BATCH_SIZE.getSerializedValue(),
                        500L),
                TuplesKt.to(RemoteConfigKey.CACHE_TILE_MINIMUM_ZOOM.getSerializedValue(),
                        14L),
                TuplesKt.to(RemoteConfigKey.CACHE_TILE_MAXIMUM_ZOOM.getSerializedValue(),
                        16L),
                TuplesKt.to(RemoteConfigKey.CACHE_VECTOR_TILE_MINIMUM_ZOOM.getSerializedValue(),
                        14L),
                TuplesKt.to(RemoteConfigKey.CACHE_VECTOR_TILE_MAXIMUM_ZOOM.getSerializedValue(),
                        16L),
                TuplesKt.to(RemoteConfigKey.CACHE_SATELLITE_TILE_MINIMUM_ZOOM.getSerializedValue(),
                        14L),
                TuplesKt.to(RemoteConfigKey.CACHE_SATELLITE_TILE_MAXIMUM_ZOOM.getSerializedValue(),
                        16L),
                TuplesKt.to(RemoteConfigKey.CACHE_SENTINEL_TILE_MINIMUM_ZOOM.getSerializedValue(),
                        16L),
                TuplesKt.to(RemoteConfigKey.CACHE_SENTINEL_TILE_MAXIMUM_ZOOM.getSerializedValue(),
                        16L),
                TuplesKt.to(RemoteConfigKey.CACHE_VECTOR_TILE_DEFAULT_ZOOM_LEVELS.getSerializedValue(),
                        ""),
                TuplesKt.to(RemoteConfigKey.CACHE_SATELLITE_TILE_DEFAULT_ZOOM_LEVELS.getSerializedValue(),
                        "0, 1, 4, 7, 10, 12"),
                TuplesKt.to(RemoteConfigKey.CACHE_SENTINEL_TILE_DEFAULT_ZOOM_LEVELS.getSerializedValue(),
                        ""),
                TuplesKt.to(RemoteConfigKey.CACHE_SENTINEL_TILE_IMAGE_ZOOM.getSerializedValue(),
                        16L),
                TuplesKt.to(RemoteConfigKey.CACHE_TILE_STOPS_RADIUS_METERS.getSerializedValue(),
                        9000L),
                TuplesKt.to(RemoteConfigKey.CACHE_TILE_PATH_RADIUS_METERS.getSerializedValue(),
                        500L),
                TuplesKt.to(RemoteConfigKey.CACHE_VECTOR_TILE_DOWNLOAD_ENABLED.getSerializedValue(),
                        false),
                TuplesKt.to(RemoteConfigKey.CACHE_SATELLITE_TILE_DOWNLOAD_ENABLED.getSerializedValue(),
                        true),
                TuplesKt.to(RemoteConfigKey.CACHE_SENTINEL_TILE_DOWNLOAD_ENABLED.getSerializedValue(),
                        true),
                TuplesKt.to(RemoteConfigKey.CACHE_SENTINEL_MAPS.getSerializedValue(),
                        true),
                TuplesKt.to(RemoteConfigKey.CACHE_TILE_PACKS.getSerializedValue(),
                        true),
                TuplesKt.to(RemoteConfigKey.CACHE_ROUTE_TILES_AUTOMATICALLY.getSerializedValue(),
                        false),
                TuplesKt.to(RemoteConfigKey.CACHE_ROUTE_TILE_PACKS_AUTOMATICALLY.getSerializedValue(),
                        false),
                TuplesKt.to(RemoteConfigKey.CACHE_SENTINEL_MAPS_TTL.getSerializedValue(),
                        86400L),
                TuplesKt.to(RemoteConfigKey.CACHE_INVALIDATION_WORKER_INTERVAL_HOURS.getSerializedValue(),
                        6L),
                TuplesKt.to(RemoteConfigKey.CACHE_SYNC_WORKER_INTERVAL_HOURS.getSerializedValue(),
                        24L),
                TuplesKt.to(RemoteConfigKey.CACHE_SYNC_PARALLEL_REQUESTS_COUNT.getSerializedValue(),
                        10L),
                TuplesKt.to(RemoteConfigKey.TILE_DOWNLOAD_CONCURRENCY_LIMIT.getSerializedValue(),
                        10L),
                TuplesKt.to(RemoteConfigKey.TILE_OKHTTP_MAX_REQUESTS.getSerializedValue(),
                        32L),
                TuplesKt.to(RemoteConfigKey.TILE_OKHTTP_MAX_REQUESTS_PER_HOST.getSerializedValue(),
                        30L),
                TuplesKt.to(RemoteConfigKey.TILE_SAVE_BATCH_INTERVAL_MS.getSerializedValue(),
                        1000L),
                TuplesKt.to(RemoteConfigKey.TILE_RETRY_DELAY_MILLIS.getSerializedValue(),
                        300L),
                TuplesKt.to(RemoteConfigKey.TILE_MAX_RETRY_COUNT.getSerializedValue(),
                        2L),
                TuplesKt.to(RemoteConfigKey.TILE_DOWNLOAD_SUCCESS_PERCENTAGE_THRESHOLD.getSerializedValue(),
                        0.96),
                TuplesKt.to(RemoteConfigKey.TILE_DOWNLOAD_PARTIAL_PERCENTAGE_THRESHOLD.getSerializedValue(),
                        0.3),
                TuplesKt.to(RemoteConfigKey.TILE_REFRESH_BATCH_SIZE.getSerializedValue(),
                        1000L),
                TuplesKt.to(RemoteConfigKey.CACHE_ROUTE_LIST_SYNC_WORKER_INTERVAL_HOURS.getSerializedValue(),
                        6L),
                TuplesKt.to(RemoteConfigKey.CACHE_ROUTE_FOLDER_SYNC_WORKER_INTERVAL_HOURS.getSerializedValue(),
                        6L),
                TuplesKt.to(RemoteConfigKey.CACHE_CLEANUP_ROUTE_SUMMARIES_LIMIT.getSerializedValue(),
                        1000L),
                TuplesKt.to(RemoteConfigKey.CACHE_CLEANUP_ROUTE_SUMMARIES_WORKER_TARGET_HOUR.getSerializedValue(),
                        2L),
                TuplesKt.to(RemoteConfigKey.CACHE_CLEANUP_ROUTE_SUMMARIES_WORKER_TARGET_MINUTE.getSerializedValue(),
                        0L),
                TuplesKt.to(RemoteConfigKey.TILE_VECTOR_URL.getSerializedValue(),
                        "https://api.routeapp.example/vectortiles/base/mc/{z}/{x}/{y}"),
                TuplesKt.to(RemoteConfigKey.TILE_SENTINEL_URL.getSerializedValue(),
                        "https://api.v3.routeapp.example/satellite/{z}/{x}/{y}"),
                TuplesKt.to(RemoteConfigKey.TILE_SATELLITE_URL.getSerializedValue(),
                        "https://api.routeapp.example/rastertiles/base/mc/{z}/{x}/{y}/jpeg"),
                TuplesKt.to(RemoteConfigKey.MAPS_PRODUCTION_SENTINEL_RASTER_SOURCE.getSerializedValue(),
                        "https://api.v3.routeapp.example/zxy-v2/{z}/{x}/{y}"),
                TuplesKt.to(RemoteConfigKey.MAPS_DEVELOPMENT_SENTINEL_RASTER_SOURCE.getSerializedValue(),
                        "https://api.routeapp.example/zxy-v2/{z}/{x}/{y}"),
                TuplesKt.to(RemoteConfigKey.MAPS_RASTER_SOURCE_TILE_SIZE.getSerializedValue(),
                        512L),
                TuplesKt.to(RemoteConfigKey.CACHE_CLEANUP_FOLDERS_LIMIT.getSerializedValue(),
                        1000L),
                TuplesKt.to(RemoteConfigKey.CACHE_CLEANUP_FOLDERS_WORKER_TARGET_HOUR.getSerializedValue(),
                        2L),
                TuplesKt.to(RemoteConfigKey.CACHE_CLEANUP_FOLDERS_WORKER_TARGET_MINUTE.getSerializedValue(),
                        0L),
                TuplesKt.to(RemoteConfigKey.CACHE_CLEANUP_ROUTE_TILES_DOWNLOAD_WORKER_TARGET_HOUR.getSerializedValue(),
                        2L),
                TuplesKt.to(RemoteConfigKey.CACHE_CLEANUP_ROUTE_TILES_DOWNLOAD_WORKER_TARGET_MINUTE.getSerializedValue(),
                        0L)
        };


        // Kotlin's vararg mapOf copies the 59 pairs into a new LinkedHashMap sized for them,
        // inserting in array order, so later duplicates win. An empty array would instead give
        // Kotlin's shared empty map. This line has to run before the local is reassigned on the
        // next line, because this is the only use of the tile cache array.
        tileCacheDefaults = MapsKt.mapOf(pairs);
        // Reassigning the local only points it at a new array. The map just built already holds
        // its own entries, so tileCacheDefaults is unaffected by this step. The five offline-route
        // pairs follow the same key-to-boxed-value pattern as the first array, with all values
        // written as Long literals.
        pairs = new Pair[]{
                TuplesKt.to(RemoteConfigKey.OFFLINE_SINGLE_STOP_ROUTES_INVALID_DAYS_NUMBER.getSerializedValue(),
                        1L),
                TuplesKt.to(RemoteConfigKey.OFFLINE_MULTI_STOP_ROUTES_INVALID_DAYS_NUMBER.getSerializedValue(),
                        7L),
                TuplesKt.to(RemoteConfigKey.OFFLINE_DOWNLOAD_LIMIT_FOR_SINGLE_STOP_ROUTE.getSerializedValue(),
                        250L),
                TuplesKt.to(RemoteConfigKey.OFFLINE_DOWNLOAD_LIMIT_FOR_MULTI_STOP_ROUTE.getSerializedValue(),
                        250L),
                TuplesKt.to(RemoteConfigKey.OFFLINE_MULTI_STOP_ROUTES_WITH_GPS_INVALID_DAYS_NUMBER.getSerializedValue(),
                        1L)
        };


        // Built the same way as the tile cache map, and it must be assigned before the merge below
        // reads it. Moving the merge above this line would not compile, because a static final
        // field cannot be read before its definite assignment inside the initializer.
        offlineRouteDefaults = MapsKt.mapOf(pairs);

        // The plus calls are nested, so the innermost runs first and the groups merge from left to
        // right. Assuming distinct keys, the entry count grows like this: tile cache plus offline
        // gives 64 entries, the 25 general entries bring it to 89, recording's 4 to 93,
        // re-routing's 3 to 96, map display's 4 to 100, the road label's 1 to 101, and map
        // caching's 4 to 105. Each plus copies the map built so far and then applies putAll with
        // the next group. A key repeated in a later group therefore takes the later value but
        // keeps its first position in iteration order. The single-pair mapOf used for the road
        // label group resolves to Kotlin's one-entry overload, which merges the same way as the
        // other groups.
        allDefaults = (LinkedHashMap) MapsKt.plus(MapsKt.plus(MapsKt.plus(MapsKt.plus(MapsKt.plus(MapsKt.plus(MapsKt.plus((Map) tileCacheDefaults,
                        (Map) offlineRouteDefaults),
                MapsKt.mapOf(
                        TuplesKt.to(RemoteConfigKey.UXCAM_SHORTBREAK_SECONDS_MAX_DURATION.getSerializedValue(),
                                300L),
                        TuplesKt.to(RemoteConfigKey.DOWNLOAD_DATA_BANNER_SESSION_TO_APPEAR.getSerializedValue(),
                                1L),
                        TuplesKt.to(RemoteConfigKey.ROUTE_NAVIGATION_REACHED_DISTANCE_THRESHOLD_METERS.getSerializedValue(),
                                50L),
                        TuplesKt.to(RemoteConfigKey.SHARE_ROUTE_WITH_DISPATCHER_ENABLED.getSerializedValue(),
                                false),
                        TuplesKt.to(RemoteConfigKey.DISABLE_SKIP_STOP_FUNCTIONALITY.getSerializedValue(),
                                true),
                        TuplesKt.to(RemoteConfigKey.APP_LAUNCH_COUNT_FOR_BACKGROUND_LOCATION_REQUEST.getSerializedValue(),
                                5L),
                        TuplesKt.to(RemoteConfigKey.ANDROID_SENTRY_SAMPLE_RATE.getSerializedValue(),
                                1.0),
                        TuplesKt.to(RemoteConfigKey.ANDROID_SENTRY_TRACES_SAMPLE_RATE.getSerializedValue(),
                                1.0),
                        TuplesKt.to(RemoteConfigKey.ANDROID_SENTRY_PROFILES_SAMPLE_RATE.getSerializedValue(),
                                1.0),
                        TuplesKt.to(RemoteConfigKey.ANDROID_SENTRY_TRACING_ENABLED.getSerializedValue(),
                                true),
                        TuplesKt.to(RemoteConfigKey.ANDROID_SENTRY_ENABLED.getSerializedValue(),
                                true),
                        TuplesKt.to(RemoteConfigKey.ANDROID_SENTRY_CAPTURE_FAILED_REQUESTS.getSerializedValue(),
                                false),
                        TuplesKt.to(RemoteConfigKey.ANDROID_MANUALLY_CAPTURE_FAILED_REQUESTS.getSerializedValue(),
                                true),
                        TuplesKt.to(RemoteConfigKey.ANDROID_CRASHLYTICS_ENABLED.getSerializedValue(),
                                true),
                        TuplesKt.to(RemoteConfigKey.ANDROID_UXCAM_ENABLED.getSerializedValue(),
                                true),
                        TuplesKt.to(RemoteConfigKey.WAITING_TIME_TO_START_RE_ROUTING_MILLIS.getSerializedValue(),
                                1000L),
                        TuplesKt.to(RemoteConfigKey.DELAY_BETWEEN_RE_ROUTE_CALLS_MILLIS.getSerializedValue(),
                                4000L),
                        TuplesKt.to(RemoteConfigKey.DELAY_AFTER_RE_ROUTE_RESPONSE_MILLIS.getSerializedValue(),
                                2500L),
                        TuplesKt.to(RemoteConfigKey.ANDROID_MAPS_TEXTURE_VIEW_ENABLED.getSerializedValue(),
                                false),
                        TuplesKt.to(RemoteConfigKey.ANDROID_ROUTE_LIST_PAGE_SIZE.getSerializedValue(),
                                20L),
                        TuplesKt.to(RemoteConfigKey.ANDROID_SEARCH_DEBOUNCE_DURATION_MILLIS.getSerializedValue(),
                                1000L),
                        TuplesKt.to(RemoteConfigKey.ROUTE_DOWNLOAD_CONNECTIVITY_STABILITY_WINDOW_MS.getSerializedValue(),
                                30000L),
                        TuplesKt.to(RemoteConfigKey.ANDROID_ENABLE_SENTRY_LOGS.getSerializedValue(),
                                true),
                        TuplesKt.to(RemoteConfigKey.ANDROID_SENTRY_LOG_SAMPLE_RATE.getSerializedValue(),
                                1.0),
                        TuplesKt.to(RemoteConfigKey.ANDROID_SENTRY_MIN_LOG_LEVEL.getSerializedValue(),
                                "WARNING")
                )),
                MapsKt.mapOf(
                        TuplesKt.to(RemoteConfigKey.ROUTE_RECORDING_PERSIST_TO_DB_DELAY_SECONDS.getSerializedValue(),
                                30L),
                        TuplesKt.to(RemoteConfigKey.ROUTE_RECORDING_SIMPLIFICATION_TOLERANCE_DEGREES.getSerializedValue(),
                                0.00002),
                        TuplesKt.to(RemoteConfigKey.RE_SYNC_FAILED_ROUTE_RECORDING_WORKER_INTERVAL_HOURS.getSerializedValue(),
                                3L),
                        TuplesKt.to(RemoteConfigKey.ROUTE_RECORDING_TITLE_MAX_LENGTH.getSerializedValue(),
                                150L)
                )),
                MapsKt.mapOf(
                        TuplesKt.to(RemoteConfigKey.ANDROID_RE_ROUTING_ENABLED.getSerializedValue(),
                                true),
                        TuplesKt.to(RemoteConfigKey.ANDROID_CUSTOM_ON_ROUTE_DETECTION_ENABLED.getSerializedValue(),
                                true),
                        TuplesKt.to(RemoteConfigKey.ANDROID_ON_ROUTE_DETECTION_BUFFER_METERS.getSerializedValue(),
                                10.0)
                )),
                MapsKt.mapOf(
                        TuplesKt.to(RemoteConfigKey.ANDROID_MAP_MARKER_DISPLAY_LIMIT.getSerializedValue(),
                                500L),
                        TuplesKt.to(RemoteConfigKey.ANDROID_MAP_CLUSTER_DISPLAY_LIMIT_LOW_ZOOM.getSerializedValue(),
                                1000L),
                        TuplesKt.to(RemoteConfigKey.ANDROID_MAP_CLUSTER_DISPLAY_LIMIT_HIGH_ZOOM.getSerializedValue(),
                                500L),
                        TuplesKt.to(RemoteConfigKey.ANDROID_MAP_LOAD_LOCATIONS_DEBOUNCE_MS.getSerializedValue(),
                                500L)
                )),
                MapsKt.mapOf(
                        TuplesKt.to(RemoteConfigKey.ANDROID_MAP_ROAD_LABEL_LAYER_ID.getSerializedValue(),
                                "road-label")
                )),
                MapsKt.mapOf(
                        TuplesKt.to(RemoteConfigKey.ANDROID_MAP_CACHING_WELLSITE_SCHEME.getSerializedValue(),
                                "routeapp.example"),
                        TuplesKt.to(RemoteConfigKey.ANDROID_MAP_CACHE_FETCH_TIMEOUT_MILLIS.getSerializedValue(),
                                500L),
                        TuplesKt.to(RemoteConfigKey.ANDROID_MAP_CACHING_BATCH_INTERVAL.getSerializedValue(),
                                5000L),
                        TuplesKt.to(RemoteConfigKey.ANDROID_MAP_CACHING_ACCESS_TIME_UPDATE_BATCH_INTERVAL.getSerializedValue(),
                                5000L)
                ));
    }
}

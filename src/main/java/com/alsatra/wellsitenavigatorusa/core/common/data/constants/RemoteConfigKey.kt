/*
 * Maps each remotely configurable setting to the exact text key it is stored under. Each constant
 * carries one fixed string in serializedValue, and only that string, never the constant's name,
 * identifies the setting. Several keys differ from their constant names by a dropped prefix, a
 * dropped suffix, different wording or mixed case. Deriving a key from name or ordinal would
 * therefore miss some settings, and renaming or reordering constants is harmless only while each
 * serializedValue stays the same.
 */
package com.alsatra.wellsitenavigatorusa.core.common.data.constants

/**
 * serializedValue is the only data each constant holds. Every constant shown has a distinct
 * string, so a lookup by string finds at most one constant; adding a duplicate would make two
 * constants name the same setting.
 */
enum class RemoteConfigKey(val serializedValue: String) {
    // Tiles for map
    CACHE_SENTINEL_TILE_DOWNLOAD_URL("cache_sentinel_tile_download_url"),
    /**
     * Sits beside the key above it as a second URL setting for the same tiles, so code that needs
     * the production address has its own key rather than sharing one value.
     */
    CACHE_SENTINEL_PRODUCTION_TILE_DOWNLOAD_URL("cache_sentinel_production_tile_download_url"),
    CACHE_SENTINEL_TILE_IMAGE_FORMAT("cache_sentinel_tile_image_format"),
    CACHE_SENTINEL_TILE_IMAGE_DOWNLOAD_MAX_RETRIES("cache_sentinel_tile_image_download_max_retries"),
    CACHE_TILE_MAXIMUM_ALLOWED_TILES("cache_tile_maximum_allowed_tiles"),
    CACHE_TILE_COUNT_LIMIT("cache_tile_count_limit"),
    CACHE_TILE_USE_DYNAMIC_LIMIT("cache_tile_use_dynamic_limit"),
    CACHE_TILE_STORAGE_PERCENTAGE("cache_tile_storage_percentage"),
    CACHE_TILE_QUERY_BATCH_SIZE("cache_tile_query_batch_size"),
    /**
     * The generic minimum and maximum zoom keys come before the per-kind pairs below, each its own
     * independent setting. Nothing in this enum ties one to another, and none enforces minimum
     * below maximum.
     */
    CACHE_TILE_MINIMUM_ZOOM("cache_tile_minimum_zoom"),
    CACHE_TILE_MAXIMUM_ZOOM("cache_tile_maximum_zoom"),
    CACHE_VECTOR_TILE_MINIMUM_ZOOM("cache_vector_tile_minimum_zoom"),
    CACHE_VECTOR_TILE_MAXIMUM_ZOOM("cache_vector_tile_maximum_zoom"),
    CACHE_SATELLITE_TILE_MINIMUM_ZOOM("cache_satellite_tile_minimum_zoom"),
    CACHE_SATELLITE_TILE_MAXIMUM_ZOOM("cache_satellite_tile_maximum_zoom"),
    CACHE_SENTINEL_TILE_MINIMUM_ZOOM("cache_sentinel_tile_minimum_zoom"),
    CACHE_SENTINEL_TILE_MAXIMUM_ZOOM("cache_sentinel_tile_maximum_zoom"),
    /**
     * The three default-zoom-level keys follow the same vector, satellite and sentinel split as
     * the zoom ranges, one setting per tile kind.
     */
    CACHE_VECTOR_TILE_DEFAULT_ZOOM_LEVELS("cache_vector_tile_default_zoom_levels"),
    CACHE_SATELLITE_TILE_DEFAULT_ZOOM_LEVELS("cache_satellite_tile_default_zoom_levels"),
    CACHE_SENTINEL_TILE_DEFAULT_ZOOM_LEVELS("cache_sentinel_tile_default_zoom_levels"),
    CACHE_SENTINEL_TILE_IMAGE_ZOOM("cache_sentinel_tile_image_zoom"),
    CACHE_TILE_STOPS_RADIUS_METERS("cache_tile_stops_radius_meters"),
    CACHE_TILE_PATH_RADIUS_METERS("cache_tile_path_radius_meters"),
    CACHE_VECTOR_TILE_DOWNLOAD_ENABLED("cache_vector_tile_download_enabled"),
    CACHE_SATELLITE_TILE_DOWNLOAD_ENABLED("cache_satellite_tile_download_enabled"),
    CACHE_SENTINEL_TILE_DOWNLOAD_ENABLED("cache_sentinel_tile_download_enabled"),
    CACHE_SENTINEL_MAPS("cache_sentinel_maps"),
    CACHE_TILE_PACKS("cache_tile_packs"),
    CACHE_ROUTE_TILES_AUTOMATICALLY("cache_route_tiles_automatically"),
    CACHE_ROUTE_TILE_PACKS_AUTOMATICALLY("cache_route_tile_packs_automatically"),
    /**
     * The constant name and string both end in ttl but give no unit, so the unit lives only where
     * the value is read.
     */
    CACHE_SENTINEL_MAPS_TTL("cache_sentinel_maps_ttl"),
    /**
     * The constant name ends in _COUNT but the key string does not, so this key cannot be rebuilt
     * by lowercasing the name.
     */
    CACHE_SYNC_PARALLEL_REQUESTS_COUNT("cache_sync_parallel_requests"),
    TILE_DOWNLOAD_CONCURRENCY_LIMIT("tile_download_concurrency_limit"),
    TILE_OKHTTP_MAX_REQUESTS("tile_okhttp_max_requests"),
    TILE_OKHTTP_MAX_REQUESTS_PER_HOST("tile_okhttp_max_requests_per_host"),
    TILE_SAVE_BATCH_INTERVAL_MS("tile_save_batch_interval_ms"),
    TILE_RETRY_DELAY_MILLIS("tile_retry_delay_millis"),
    TILE_MAX_RETRY_COUNT("tile_max_retry_count"),
    TILE_DOWNLOAD_SUCCESS_PERCENTAGE_THRESHOLD("tile_download_success_percentage_threshold"),
    TILE_DOWNLOAD_PARTIAL_PERCENTAGE_THRESHOLD("tile_download_partial_percentage_threshold"),
    TILE_REFRESH_BATCH_SIZE("tile_refresh_batch_size"),

    // Maps
    TILE_VECTOR_URL("tile_vector_url"),
    TILE_SENTINEL_URL("tile_sentinel_url"),
    TILE_SATELLITE_URL("tile_satellite_url"),
    /**
     * Here and on the next line the MAPS_ prefix of the constant is absent from the key string,
     * and the production and development sources are separate settings.
     */
    MAPS_PRODUCTION_SENTINEL_RASTER_SOURCE("production_sentinel_raster_source"),
    MAPS_DEVELOPMENT_SENTINEL_RASTER_SOURCE("development_sentinel_raster_source"),
    /**
     * The MAPS_ prefix is dropped from the key string here too.
     */
    MAPS_RASTER_SOURCE_TILE_SIZE("raster_source_tile_size"),

    // Route details
    OFFLINE_SINGLE_STOP_ROUTES_INVALID_DAYS_NUMBER("offline_single_stop_routes_invalid_days_number"),
    OFFLINE_MULTI_STOP_ROUTES_INVALID_DAYS_NUMBER("offline_multi_stop_routes_invalid_days_number"),
    /**
     * The key string keeps GPS in upper case, so a matcher that lowercases whole keys would not
     * find this one.
     */
    OFFLINE_MULTI_STOP_ROUTES_WITH_GPS_INVALID_DAYS_NUMBER("offline_multi_stop_routes_with_GPS_invalid_days_number"),
    OFFLINE_DOWNLOAD_LIMIT_FOR_SINGLE_STOP_ROUTE("offline_download_limit_for_single_stop_route"),
    OFFLINE_DOWNLOAD_LIMIT_FOR_MULTI_STOP_ROUTE("offline_download_limit_for_multi_stop_route"),

    // Workers
    CACHE_INVALIDATION_WORKER_INTERVAL_HOURS("cache_invalidation_worker_interval_hours"),
    CACHE_SYNC_WORKER_INTERVAL_HOURS("cache_sync_worker_interval_hours"),
    RE_SYNC_FAILED_ROUTE_RECORDING_WORKER_INTERVAL_HOURS("re_sync_failed_route_recording_worker_interval_hours"),
    CACHE_ROUTE_LIST_SYNC_WORKER_INTERVAL_HOURS("cache_route_list_sync_worker_interval_hours"),
    CACHE_ROUTE_FOLDER_SYNC_WORKER_INTERVAL_HOURS("cache_route_folder_sync_worker_interval_hours"),
    CACHE_CLEANUP_ROUTE_SUMMARIES_LIMIT("cache_cleanup_route_summaries_limit"),
    /**
     * Each scheduled time is split across two keys, an hour and a minute, so the target hour and
     * minute on this and the next line are read and changed independently.
     */
    CACHE_CLEANUP_ROUTE_SUMMARIES_WORKER_TARGET_HOUR("cache_cleanup_route_summaries_worker_target_hour"),
    CACHE_CLEANUP_ROUTE_SUMMARIES_WORKER_TARGET_MINUTE("cache_cleanup_route_summaries_worker_target_minute"),
    CACHE_CLEANUP_FOLDERS_LIMIT("cache_cleanup_folders_limit"),
    /**
     * This key and the one after it form the same hour-and-minute pair for the folder cleanup
     * schedule.
     */
    CACHE_CLEANUP_FOLDERS_WORKER_TARGET_HOUR("cache_cleanup_folders_worker_target_hour"),
    CACHE_CLEANUP_FOLDERS_WORKER_TARGET_MINUTE("cache_cleanup_folders_worker_target_minute"),
    /**
     * The hour half of a third split schedule, with its minute key on the next line.
     */
    CACHE_CLEANUP_ROUTE_TILES_DOWNLOAD_WORKER_TARGET_HOUR("cache_cleanup_route_tiles_download_worker_target_hour"),
    CACHE_CLEANUP_ROUTE_TILES_DOWNLOAD_WORKER_TARGET_MINUTE("cache_cleanup_route_tiles_download_worker_target_minute"),

    //Route recording
    ROUTE_RECORDING_PERSIST_TO_DB_DELAY_SECONDS("route_recording_persist_to_db_delay_seconds"),
    ROUTE_RECORDING_SIMPLIFICATION_TOLERANCE_DEGREES("route_recording_simplification_tolerance_degrees"),
    ROUTE_RECORDING_TITLE_MAX_LENGTH("route_recording_title_max_length"),

    // Android
    ANDROID_RE_ROUTING_ENABLED("android_re_routing_enabled"),
    ANDROID_CUSTOM_ON_ROUTE_DETECTION_ENABLED("android_custom_on_route_detection_enabled"),
    ANDROID_ON_ROUTE_DETECTION_BUFFER_METERS("android_on_route_detection_buffer_meters"),
    ANDROID_MAP_MARKER_DISPLAY_LIMIT("android_map_marker_display_limit"),
    ANDROID_MAP_CLUSTER_DISPLAY_LIMIT_LOW_ZOOM("android_map_cluster_display_limit_low_zoom"),
    ANDROID_MAP_CLUSTER_DISPLAY_LIMIT_HIGH_ZOOM("android_map_cluster_display_limit_high_zoom"),
    ANDROID_MAP_LOAD_LOCATIONS_DEBOUNCE_MS("android_map_load_locations_debounce_ms"),
    ANDROID_MAP_ROAD_LABEL_LAYER_ID("android_map_road_label_layer_id"),
    ANDROID_MAP_CACHING_WELLSITE_SCHEME("android_map_caching_wellsite_scheme"),
    ANDROID_MAP_CACHE_FETCH_TIMEOUT_MILLIS("android_map_cache_fetch_timeout_millis"),
    ANDROID_MAP_CACHING_BATCH_INTERVAL("android_map_caching_batch_interval"),
    ANDROID_MAP_CACHING_ACCESS_TIME_UPDATE_BATCH_INTERVAL("android_map_caching_access_time_update_batch_interval"),
    DOWNLOAD_DATA_BANNER_SESSION_TO_APPEAR("download_data_banner_session_to_appear"),
    /**
     * This key carries the seconds unit in both the constant name and the string, unlike the
     * re-routing delays further down.
     */
    UXCAM_SHORTBREAK_SECONDS_MAX_DURATION("uxcam_shortbreak_seconds_max_duration"),
    ROUTE_NAVIGATION_REACHED_DISTANCE_THRESHOLD_METERS("route_navigation_reached_distance_threshold_meters"),
    SHARE_ROUTE_WITH_DISPATCHER_ENABLED("share_route_with_dispatcher_enabled"),
    DISABLE_SKIP_STOP_FUNCTIONALITY("disable_skip_stop_functionality"),
    APP_LAUNCH_COUNT_FOR_BACKGROUND_LOCATION_REQUEST("app_launch_count_for_background_location_request"),
    ANDROID_SENTRY_SAMPLE_RATE("android_sentry_sample_rate"),
    ANDROID_SENTRY_TRACES_SAMPLE_RATE("android_sentry_traces_sample_rate"),
    ANDROID_SENTRY_PROFILES_SAMPLE_RATE("android_sentry_profiles_sample_rate"),
    ANDROID_SENTRY_TRACING_ENABLED("android_sentry_tracing_enabled"),
    ANDROID_SENTRY_ENABLED("android_sentry_enabled"),
    ANDROID_SENTRY_CAPTURE_FAILED_REQUESTS("android_sentry_capture_failed_requests"),
    ANDROID_MANUALLY_CAPTURE_FAILED_REQUESTS("android_manually_capture_failed_requests"),
    ANDROID_CRASHLYTICS_ENABLED("android_crashlytics_enabled"),
    ANDROID_UXCAM_ENABLED("android_uxcam_enabled"),
    /**
     * The constant name says MILLIS, but the key string has no unit suffix; the same holds for the
     * next two constants.
     */
    WAITING_TIME_TO_START_RE_ROUTING_MILLIS("waiting_time_to_start_re_routing"),
    DELAY_BETWEEN_RE_ROUTE_CALLS_MILLIS("delay_between_re_route_calls"),
    DELAY_AFTER_RE_ROUTE_RESPONSE_MILLIS("delay_after_re_route_response"),
    ANDROID_MAPS_TEXTURE_VIEW_ENABLED("android_maps_texture_view_enabled"),
    ANDROID_ROUTE_LIST_PAGE_SIZE("android_route_list_page_size"),
    ANDROID_SEARCH_DEBOUNCE_DURATION_MILLIS("android_search_debounce_duration_millis"),
    /**
     * The name and string both end in _ms, so here the unit is part of the stored key.
     */
    ROUTE_DOWNLOAD_CONNECTIVITY_STABILITY_WINDOW_MS("route_download_connectivity_stability_window_ms"),
    /**
     * The name order differs between constant and string. The constant reads ENABLE_SENTRY_LOGS,
     * while the nearby flags put ENABLED last, and the key string matches the constant word for
     * word.
     */
    ANDROID_ENABLE_SENTRY_LOGS("android_enable_sentry_logs"),
    ANDROID_SENTRY_LOG_SAMPLE_RATE("android_sentry_log_sample_rate"),
    /**
     * This is the last constant. The trailing comma before the closing brace is allowed by Kotlin,
     * so new keys can be appended after this line without touching it.
     */
    ANDROID_SENTRY_MIN_LOG_LEVEL("android_sentry_min_log_level"),

}

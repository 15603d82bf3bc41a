package com.alsatra.wellsitenavigatorusa.logging.tracing

/**
 * Each value is passed to FirebasePerformance.newTrace as the trace name, so renaming it reports
 * under a separate trace.
 */
enum class TraceName(val value: String) {
    API_ONLINE_MARKERS_SEARCH("api_online_markers_search"),
    API_ONLINE_MARKERS_SEARCH_BY_ID("api_online_markers_search_by_id"),
    API_ONLINE_MARKER_DATA("api_online_marker_data"),

    /** Trace covering the cache check for a single tile. */
    TILE_CACHE_CHECK("tile_cache_check"),
    /** Trace covering a batch save of tiles to the cache. */
    TILE_BATCH_SAVE("tile_batch_save"),

    /** Trace covering a cache eviction pass. */
    CACHE_EVICTION("cache_eviction")
}

package com.alsatra.wellsitenavigatorusa.logging.tracing

/**
 * Each value is the metric name given to Trace.putMetric, which takes a Long, so times are whole
 * milliseconds.
 */
enum class TraceMetric(val value: String) {
    MARKER_COUNT("marker_count"),
    /**
     * The reported key ends in _ms, though the constant's name does not say so.
     */
    HTTP_RESPONSE_TIME("response_time_ms"),

    /** Milliseconds spent checking the tile cache. */
    CACHE_CHECK_TIME_MS("cache_check_time_ms"),
    /** Size of the tile data in bytes. */
    TILE_SIZE_BYTES("tile_size_bytes"),
    /** Number of tiles included in a single batch save. */
    BATCH_SIZE("batch_size"),
    /** Milliseconds spent saving a batch of tiles. */
    BATCH_SAVE_DURATION_MS("batch_save_duration_ms"),

    /** Number of tiles evicted from the cache. */
    TILES_EVICTED("tiles_evicted"),
    /** Milliseconds spent performing the eviction. */
    EVICTION_DURATION_MS("eviction_duration_ms")
}

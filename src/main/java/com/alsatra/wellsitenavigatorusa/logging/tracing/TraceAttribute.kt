package com.alsatra.wellsitenavigatorusa.logging.tracing

/**
 * Each value is the key handed to Trace.putAttribute, so changing one changes the attribute name
 * that is reported.
 */
enum class TraceAttribute(val value: String) {
    STATUS("status"),
    HTTP_RESPONSE_CODE("http_response_code"),
    ERROR_TYPE("error_type"),

    LAYER_ID("layer_id"),
    BY_API("by_api"),
    STATES("states"),

    /** Id of the single marker being fetched. */
    MARKER_ID("marker_id"),

    /** Id of the tile being processed. */
    TILE_ID("tile_id"),

    /** Tile provider type. */
    TILE_TYPE("tile_type"),

    /** Whether the tile was a cache hit or miss. */
    CACHE_RESULT("cache_result"),

    /** Tile data size in kilobytes. */
    TILE_SIZE_KB("tile_size_kb")
}

package com.alsatra.wellsitenavigatorusa.wellsitemaps.composables

/**
 * Title info for a stop row.
 */
data class StopTitleInfo(
    val text: String? = null,
    val resourceId: Int? = null,
    val fallbackText: String? = null
)

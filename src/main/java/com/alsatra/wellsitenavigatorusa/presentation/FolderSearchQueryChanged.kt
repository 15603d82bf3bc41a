package com.alsatra.wellsitenavigatorusa.presentation

/**
 * Carries the full current query text, not a delta.
 */
data class FolderSearchQueryChanged(val query: String) : RouteListEvent

package com.alsatra.wellsitenavigatorusa.presentation.search

/**
 * Marker type for search result items; it declares no members.
 */
interface SearchMarker

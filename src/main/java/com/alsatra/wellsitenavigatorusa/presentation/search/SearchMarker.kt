package com.alsatra.wellsitenavigatorusa.presentation.search

/**
 * The search entry point as the application component implements it.
 */
interface SearchMarker : SearchEntryPoint

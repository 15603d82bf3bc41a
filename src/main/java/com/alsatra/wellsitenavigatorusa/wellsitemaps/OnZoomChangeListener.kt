package com.alsatra.wellsitenavigatorusa.wellsitemaps

/** Receives the map's zoom level each time it changes. */
typealias OnZoomChangeListener = (Double) -> Unit

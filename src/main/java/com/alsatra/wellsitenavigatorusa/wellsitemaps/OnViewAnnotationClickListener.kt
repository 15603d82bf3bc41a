package com.alsatra.wellsitenavigatorusa.wellsitemaps

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapViewAnnotation

/** Receives a tapped view annotation. */
typealias OnViewAnnotationClickListener = (MapViewAnnotation) -> Unit

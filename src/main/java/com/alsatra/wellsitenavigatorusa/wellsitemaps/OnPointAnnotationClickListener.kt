package com.alsatra.wellsitenavigatorusa.wellsitemaps

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapPointAnnotation

/** Receives a tapped point annotation: the pressed point, the annotation's id, then the annotation. */
typealias OnPointAnnotationClickListener = (WellsitePoint, Int, MapPointAnnotation) -> Unit

/*
 * Carries a list of map view annotations as one map action, printed under the name
 * AddViewAnnotations.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapViewAnnotation

data class AddViewAnnotationsAction(
    val viewAnnotations: List<MapViewAnnotation>
): MapAction {
    override fun toString(): String = "AddViewAnnotations(viewAnnotations=$viewAnnotations)"
}

/*
 * Returns a copied rendering state whose view annotations are the old list followed by the given
 * ones, in order, with no deduplication.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import app.qualetec.MapsRenderingState
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapViewAnnotation

internal fun WellsiteMapsController.addViewAnnotationState(state: MapsRenderingState, annotations: List<MapViewAnnotation>): MapsRenderingState =
    state.copy(viewAnnotations = state.viewAnnotations + annotations)

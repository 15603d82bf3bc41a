/*
 * Returns a copied rendering state without the view annotations that came from the given source.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import app.qualetec.MapsRenderingState
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.RenderingElementSource

internal fun WellsiteMapsController.clearAnnotationsForState(state: MapsRenderingState, source: RenderingElementSource): MapsRenderingState =
    state.copy(viewAnnotations = state.viewAnnotations.filter { it.source !== source })

/*
 * Removes the given view annotations from a copy of the rendering state and keeps its other
 * fields.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import app.qualetec.MapsRenderingState
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapViewAnnotation

internal class RemoveViewAnnotations(private val annotations: List<MapViewAnnotation>) {
    suspend operator fun invoke(state: MapsRenderingState): MapsRenderingState {
        return state.copy(viewAnnotations =
            state.viewAnnotations.filter { it !in annotations }
        )
    }
}

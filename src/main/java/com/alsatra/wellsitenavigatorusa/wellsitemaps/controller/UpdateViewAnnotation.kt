package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import app.qualetec.MapsRenderingState
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapViewAnnotation

/**
 * Updates or adds a single view annotation to the map by its ID.
 *
 * If an annotation with the same ID already exists in the state, it will be replaced with
 * [viewAnnotation]. If no such annotation exists and [addIfMissing] is `true`, the new annotation
 * will be added to the list.
 *
 * @param addIfMissing If `true`, adds [viewAnnotation] to the state if no existing annotation
 *   matches its ID. If `false`, the annotations stay unchanged if the annotation does not exist.
 * @param viewAnnotation The new [MapViewAnnotation] to replace or add.
 * @return The updated [MapsRenderingState] with the modified list of view annotations.
 */
public fun MapsRenderingState.updateViewAnnotation(
    addIfMissing: Boolean,
    viewAnnotation: MapViewAnnotation
): MapsRenderingState {
    // A matching annotation is looked up first so the code can tell an update apart from an add.
    val existingAnnotation = viewAnnotations.find { it.id == viewAnnotation.id }

    // When the id is missing and addIfMissing is false, control falls through to the mapping
    // below. That mapping matches nothing, so the list stays the same.
    if (existingAnnotation == null && addIfMissing) {
        // The new annotation is appended at the end of the list.
        return copy(viewAnnotations = viewAnnotations + viewAnnotation)
    }
    // Every entry with a matching id is replaced, including duplicates, and each keeps its
    // position in the list.
    val updatedAnnotations = viewAnnotations.map {
        if (it.id == viewAnnotation.id) {
            viewAnnotation
        } else {
            it
        }
    }
    return copy(viewAnnotations = updatedAnnotations)
}

/*
 * Handles a tap on a map view annotation. The click itself is always dispatched first, and the
 * annotation's variant then decides whether a second action follows. Only circle-with-icon
 * annotations that carry note data select that note; the other variants stop after the first
 * dispatch.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.OnViewAnnotationClick
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SetSelectedNoteAction
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapViewAnnotation
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapViewAnnotationData
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapViewAnnotationVariant

internal suspend fun MapViewModel.onViewAnnotationClick(annotation: MapViewAnnotation) {
    dispatch(OnViewAnnotationClick(annotation))

    when (annotation.variant) {
        is MapViewAnnotationVariant.CircleWithText -> {
            // Do nothing
        }

        is MapViewAnnotationVariant.CircleWithIcon -> {
            val data = annotation.data
            // An icon annotation holding any other kind of data sends nothing beyond the click
            // action.
            if (data is MapViewAnnotationData.Note) {
                dispatcher.dispatch(SetSelectedNoteAction(note = data.note))
            }
        }

        is MapViewAnnotationVariant.PillWithText -> {
            // Do nothing
        }
    }
}

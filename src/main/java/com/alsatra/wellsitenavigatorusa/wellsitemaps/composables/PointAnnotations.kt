/*
 * Adds one point annotation per list entry, converting each entry's point, drawable and colour
 * into PointAnnotationData. A tap reports the pressed point converted back to a WellsitePoint,
 * together with the entry's list index and the entry.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.composables

import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.mapbox.maps.extension.compose.wsn.composables.PointAnnotation
import com.mapbox.maps.extension.compose.wsn.composables.PointAnnotationData
import com.alsatra.wellsitenavigatorusa.wellsitemaps.OnPointAnnotationClickListener
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapPointAnnotation
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.toPoint
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.toWellsitePoint

/**
 * One map point annotation per entry; a tap reports the pressed point, the entry's index in the
 * list and the entry itself.
 */
@Composable
fun PointAnnotations(
    pointAnnotations: List<MapPointAnnotation>,
    onPointAnnotationClickListener: OnPointAnnotationClickListener,
) {
    val context = LocalContext.current
    pointAnnotations.forEachIndexed { index, annotation ->
        key(index, annotation) {
            // The drawable is loaded again only when the entry changes, not on every
            // recomposition.
            val data = remember(annotation) {
                PointAnnotationData(annotation.point.toPoint(), AppCompatResources.getDrawable(context, annotation.drawable), annotation.color)
            }
            // index is the entry's position when this was composed.
            PointAnnotation(data, onClick = { point -> onPointAnnotationClickListener(point.toWellsitePoint(), index, annotation) })
        }
    }
}

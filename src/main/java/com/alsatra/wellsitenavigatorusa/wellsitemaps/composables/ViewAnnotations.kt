/*
 * Places Compose content on the map as view annotations. ViewAnnotations walks the list keyed by
 * annotation id and copies each entry's options into the map library's viewAnnotationOptions. It
 * then hands the variant to ViewAnnotationContent with a clickable modifier that reports the
 * tapped annotation. ViewAnnotationContent draws each variant in the theme's primary and onPrimary
 * colours. toAnchor translates the model's anchor into the library's.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.extension.compose.annotation.ViewAnnotation
import com.mapbox.maps.viewannotation.annotationAnchor
import com.mapbox.maps.viewannotation.viewAnnotationOptions
import com.alsatra.wellsitenavigatorusa.core.common.text.toAnnotatedString
import com.alsatra.wellsitenavigatorusa.wellsitemaps.OnViewAnnotationClickListener
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapViewAnnotation
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapViewAnnotationAnchor
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapViewAnnotationVariant
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.toPoint

/**
 * One view annotation per entry, placed at its point with its options, drawn as its variant (a
 * circle with text or an icon, or a pill with text); a tap reports the annotation.
 */
@Composable
fun ViewAnnotations(
    viewAnnotations: List<MapViewAnnotation>,
    onViewAnnotationClickListener: OnViewAnnotationClickListener,
) {
    for (annotation in viewAnnotations) {
        // Keyed by id rather than position, so reordering the list keeps each annotation's
        // composition with its id.
        key(annotation.id) {
            // All placement below comes from options, while the look comes from variant.
            val options = annotation.options
            ViewAnnotation(
                options = viewAnnotationOptions {
                    // The model point is converted to the map's Point type before it becomes the
                    // annotation's geometry.
                    geometry(options.point.toPoint())
                    // Width and height are passed only when given and are left unset otherwise.
                    options.width?.let { width(it.toDouble()) }
                    options.height?.let { height(it.toDouble()) }
                    // allowOverlap, visible, selected and associatedFeatureId are copied as they
                    // are on every composition.
                    allowOverlap(options.allowOverlap)
                    visible(options.visible)
                    selected(options.selected)
                    associatedFeatureId(options.associatedFeatureId)
                    // The anchor is always set, through toAnchor. Each offset is passed only when
                    // it is not null.
                    annotationAnchor {
                        anchor(options.anchor.toAnchor())
                        options.offsetX?.let { offsetX(it.toDouble()) }
                        options.offsetY?.let { offsetY(it.toDouble()) }
                    }
                }
            ) {
                // The click modifier becomes the first modifier of the variant's outer Box, so the
                // tap area covers the whole drawn shape.
                ViewAnnotationContent(annotation.variant, Modifier.clickable { onViewAnnotationClickListener(annotation) })
            }
        }
    }
}

/**
 * Draws one variant and puts the caller's modifier first in each outer Box's chain.
 */
@Composable
private fun ViewAnnotationContent(variant: MapViewAnnotationVariant, modifier: Modifier) {
    val colors = MaterialTheme.colorScheme
    when (variant) {
        is MapViewAnnotationVariant.CircleWithText -> Box(
            modifier.size(28.dp).background(colors.primary, CircleShape).border(BorderStroke(2.dp, colors.onPrimary), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // CircleWithText has a fixed size of 28 dp with a 2 dp onPrimary border. The text is
            // not scaled to fit it.
            Text(variant.text, color = colors.onPrimary, style = MaterialTheme.typography.labelSmall)
        }

        is MapViewAnnotationVariant.CircleWithIcon -> Box(
            modifier.size(variant.size.width.dp).background(colors.primary, CircleShape)
                .border(BorderStroke(variant.size.border.dp, colors.onPrimary), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // The circle width, border and icon size all come from variant.size. The icon is
            // tinted onPrimary whatever its own colours. The content description is the annotated
            // text's plain string, or null when none is given.
            Image(
                painterResource(variant.icon),
                contentDescription = variant.contentDescription?.toAnnotatedString()?.text,
                modifier = Modifier.size(variant.size.icon.dp),
                colorFilter = ColorFilter.tint(colors.onPrimary),
            )
        }

        is MapViewAnnotationVariant.PillWithText -> Box(
            modifier.background(colors.primary, RoundedCornerShape(50)).padding(horizontal = 8.dp, vertical = 4.dp),
        ) {
            // RoundedCornerShape(50) rounds each corner by 50 percent, which makes fully round
            // ends. The pill's size follows its text plus 8 dp and 4 dp of padding.
            Text(variant.text.toAnnotatedString(), color = colors.onPrimary, style = MaterialTheme.typography.labelMedium)
        }
    }
}

// With no anchor given the annotation sits above its point, as the map library does by default.
private fun MapViewAnnotationAnchor?.toAnchor(): ViewAnnotationAnchor = when (this) {
    // Each model anchor maps to the library anchor of the same name.
    MapViewAnnotationAnchor.TOP -> ViewAnnotationAnchor.TOP
    MapViewAnnotationAnchor.LEFT -> ViewAnnotationAnchor.LEFT
    MapViewAnnotationAnchor.BOTTOM, null -> ViewAnnotationAnchor.BOTTOM
    MapViewAnnotationAnchor.RIGHT -> ViewAnnotationAnchor.RIGHT
    MapViewAnnotationAnchor.TOP_LEFT -> ViewAnnotationAnchor.TOP_LEFT
    MapViewAnnotationAnchor.BOTTOM_RIGHT -> ViewAnnotationAnchor.BOTTOM_RIGHT
    MapViewAnnotationAnchor.TOP_RIGHT -> ViewAnnotationAnchor.TOP_RIGHT
    MapViewAnnotationAnchor.BOTTOM_LEFT -> ViewAnnotationAnchor.BOTTOM_LEFT
    MapViewAnnotationAnchor.CENTER -> ViewAnnotationAnchor.CENTER
}

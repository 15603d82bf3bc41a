// Stand-in for the Mapbox Maps SDK's view annotation builders, because no registry serves the Mapbox Maps SDK: the Kotlin forms of the options builders.
package com.mapbox.maps.viewannotation

import com.mapbox.maps.ViewAnnotationAnchorConfig
import com.mapbox.maps.ViewAnnotationOptions

fun viewAnnotationOptions(block: ViewAnnotationOptions.Builder.() -> Unit): ViewAnnotationOptions =
    ViewAnnotationOptions.Builder().apply(block).build()

/** The one anchor of the annotation. */
fun ViewAnnotationOptions.Builder.annotationAnchor(block: ViewAnnotationAnchorConfig.Builder.() -> Unit): ViewAnnotationOptions.Builder =
    variableAnchors(listOf(ViewAnnotationAnchorConfig.Builder().apply(block).build()))

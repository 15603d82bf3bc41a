// Stand-in for the Mapbox Maps SDK's view annotation options, because no registry serves the Mapbox Maps SDK: where and how a view annotation is placed (the members the app sets).
package com.mapbox.maps

import com.mapbox.geojson.Geometry

class ViewAnnotationAnchorConfig(val anchor: ViewAnnotationAnchor, val offsetX: Double, val offsetY: Double) {
    class Builder {
        private var anchor = ViewAnnotationAnchor.CENTER
        private var offsetX = 0.0
        private var offsetY = 0.0

        fun anchor(anchor: ViewAnnotationAnchor) = apply { this.anchor = anchor }
        fun offsetX(offsetX: Double) = apply { this.offsetX = offsetX }
        fun offsetY(offsetY: Double) = apply { this.offsetY = offsetY }
        fun build() = ViewAnnotationAnchorConfig(anchor, offsetX, offsetY)
    }
}

class ViewAnnotationOptions(
    val geometry: Geometry?,
    val width: Double?,
    val height: Double?,
    val allowOverlap: Boolean,
    val visible: Boolean,
    val selected: Boolean,
    val associatedFeatureId: String?,
    val variableAnchors: List<ViewAnnotationAnchorConfig>,
) {
    class Builder {
        private var geometry: Geometry? = null
        private var width: Double? = null
        private var height: Double? = null
        private var allowOverlap = false
        private var visible = true
        private var selected = false
        private var associatedFeatureId: String? = null
        private var variableAnchors = listOf(ViewAnnotationAnchorConfig.Builder().build())

        fun geometry(geometry: Geometry) = apply { this.geometry = geometry }
        fun width(width: Double?) = apply { this.width = width }
        fun height(height: Double?) = apply { this.height = height }
        fun allowOverlap(allowOverlap: Boolean) = apply { this.allowOverlap = allowOverlap }
        fun visible(visible: Boolean) = apply { this.visible = visible }
        fun selected(selected: Boolean) = apply { this.selected = selected }
        fun associatedFeatureId(associatedFeatureId: String?) = apply { this.associatedFeatureId = associatedFeatureId }
        fun variableAnchors(variableAnchors: List<ViewAnnotationAnchorConfig>) = apply { this.variableAnchors = variableAnchors }
        fun build() = ViewAnnotationOptions(geometry, width, height, allowOverlap, visible, selected, associatedFeatureId, variableAnchors)
    }
}

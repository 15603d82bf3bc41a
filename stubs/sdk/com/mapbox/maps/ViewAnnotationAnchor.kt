// Stand-in for the Mapbox Maps SDK's view annotation anchor, because no registry serves the Mapbox Maps SDK: which point of the annotation's view sits on its geometry.
package com.mapbox.maps

enum class ViewAnnotationAnchor { TOP, LEFT, BOTTOM, RIGHT, TOP_LEFT, BOTTOM_RIGHT, TOP_RIGHT, BOTTOM_LEFT, CENTER }

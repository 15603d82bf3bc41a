// Stand-in for the Mapbox Maps SDK's layer property values, because no registry serves the Mapbox Maps SDK: the line cap, line join and visibility values with their style names.
package com.mapbox.maps.extension.style.layers.properties.generated

enum class LineCap(val value: String) { BUTT("butt"), ROUND("round"), SQUARE("square") }

enum class LineJoin(val value: String) { BEVEL("bevel"), ROUND("round"), MITER("miter") }

enum class Visibility(val value: String) { VISIBLE("visible"), NONE("none") }

// Stand-in for the Mapbox Maps SDK's GeoJSON source, because no registry serves the Mapbox Maps SDK: holds the geometry the app sets.
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.geojson.Geometry
import com.mapbox.maps.extension.style.sources.Source

class GeoJsonSource private constructor(sourceId: String) : Source(sourceId) {
    var geometry: Geometry? = null
        private set

    fun geometry(value: Geometry): GeoJsonSource = apply { geometry = value }

    class Builder(private val sourceId: String) {
        fun build() = GeoJsonSource(sourceId)
    }
}

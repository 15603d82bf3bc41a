// Stand-in for the Mapbox Maps SDK's viewport state options, because no registry serves the Mapbox Maps SDK: the follow-puck and overview settings the map viewport stand-in applies.
package com.mapbox.maps.plugin.viewport.data

import com.mapbox.geojson.Geometry
import com.mapbox.maps.EdgeInsets

sealed class FollowPuckViewportStateBearing {
    object SyncWithLocationPuck : FollowPuckViewportStateBearing()
}

class FollowPuckViewportStateOptions private constructor(
    val zoom: Double?,
    val pitch: Double?,
    val bearing: FollowPuckViewportStateBearing?,
    val padding: EdgeInsets?,
) {
    class Builder {
        /**
         * Zoom and pitch start as null in this stub, unlike the Mapbox SDK, whose follow-puck
         * builder starts them at set default values.
         */
        private var zoom: Double? = null
        private var pitch: Double? = null
        private var bearing: FollowPuckViewportStateBearing? = FollowPuckViewportStateBearing.SyncWithLocationPuck
        private var padding: EdgeInsets? = null

        fun zoom(zoom: Double?) = apply { this.zoom = zoom }
        fun pitch(pitch: Double?) = apply { this.pitch = pitch }
        fun bearing(bearing: FollowPuckViewportStateBearing?) = apply { this.bearing = bearing }
        fun padding(padding: EdgeInsets?) = apply { this.padding = padding }
        fun build() = FollowPuckViewportStateOptions(zoom, pitch, bearing, padding)
    }
}

class OverviewViewportStateOptions private constructor(val geometry: Geometry, val padding: EdgeInsets?) {
    class Builder {
        private var geometry: Geometry? = null
        private var padding: EdgeInsets? = null

        fun geometry(geometry: Geometry) = apply { this.geometry = geometry }
        fun padding(padding: EdgeInsets) = apply { this.padding = padding }
        fun build() = OverviewViewportStateOptions(requireNotNull(geometry) { "An overview needs a geometry" }, padding)
    }
}

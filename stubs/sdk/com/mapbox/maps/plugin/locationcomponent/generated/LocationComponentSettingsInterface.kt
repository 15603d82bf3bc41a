// Stand-in for the Mapbox Maps SDK's location component settings, because no registry serves the Mapbox Maps SDK: whether the puck is shown, and which puck.
package com.mapbox.maps.plugin.locationcomponent.generated

import com.mapbox.maps.plugin.LocationPuck2D

interface LocationComponentSettingsInterface {
    var enabled: Boolean

    fun setLocationPuck(locationPuck: LocationPuck2D)
}

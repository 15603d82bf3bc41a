// Stand-in for the Mapbox Maps SDK's gesture settings, because no registry serves the Mapbox Maps SDK: the settings value the app sets on the map state.
package com.mapbox.maps.plugin.gestures.generated

data class GesturesSettings(val pitchEnabled: Boolean = true)

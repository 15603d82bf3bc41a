// Stand-in for the Mapbox Maps SDK's 2D location puck, because no registry serves the Mapbox Maps SDK: the puck's images, held for the location component stand-in.
package com.mapbox.maps.plugin

import android.graphics.drawable.Drawable

data class LocationPuck2D(
    val topImage: Drawable? = null,
    val bearingImage: Drawable? = null,
    val shadowImage: Drawable? = null,
)

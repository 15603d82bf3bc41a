// Stand-in for the Mapbox Maps Compose extension's scale bar ornament, because no registry serves the Mapbox Maps SDK: the map stand-in draws no scale bar, so it takes up no space.
package com.mapbox.maps.extension.compose.ornaments.scalebar

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class MapScaleBarScope internal constructor() {
    @Composable
    fun ScaleBar(modifier: Modifier = Modifier) {
        Box(modifier)
    }
}

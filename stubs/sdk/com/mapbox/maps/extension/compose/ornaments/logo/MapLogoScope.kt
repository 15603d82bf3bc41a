// Stand-in for the Mapbox Maps Compose extension's logo ornament, because no registry serves the Mapbox Maps SDK: the map stand-in draws no logo, so the logo takes up no space.
package com.mapbox.maps.extension.compose.ornaments.logo

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class MapLogoScope internal constructor() {
    @Composable
    fun MapboxLogo(modifier: Modifier = Modifier) {
        Box(modifier)
    }
}

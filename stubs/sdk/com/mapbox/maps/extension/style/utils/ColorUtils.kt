// Stand-in for the Mapbox Maps SDK's colour helper, because no registry serves the Mapbox Maps SDK: writes an Android colour int as the style's rgba() string.
package com.mapbox.maps.extension.style.utils

import android.graphics.Color

object ColorUtils {
    @JvmStatic
    fun colorToRgbaString(color: Int): String {
        val alpha = Color.alpha(color) / 255.0
        return "rgba(${Color.red(color)}, ${Color.green(color)}, ${Color.blue(color)}, $alpha)"
    }
}

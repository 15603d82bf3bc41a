/*
 * Describes a parcelable map marker: a wellsite point, a drawable resource id, a hex color string
 * and an optional attached view annotation, with the color defaulting to white.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map

import android.os.Parcelable
import androidx.compose.ui.graphics.Color
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint
import kotlinx.parcelize.Parcelize

@Parcelize
data class MapPointAnnotation(
    val point: WellsitePoint = WellsitePoint.ZERO,
    val drawable: Int = R.drawable.restricted_truck_tag,
    val color: String = toHexColor(Color.White),
    val anchoredAnnotation: MapViewAnnotation? = null
) : Parcelable {

    companion object {
        // Formats a color as "#RRGGBB", dropping the alpha channel.
        fun toHexColor(color: Color): String {
            // Each channel is scaled and truncated, so White gives "#FFFFFF" and 0.5 gives 127, or
            // "7F".
            return String.format("#%02X%02X%02X", (color.red * 255).toInt(), (color.green * 255).toInt(), (color.blue * 255).toInt())
        }
    }
}

package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map

import android.os.Parcelable
import com.mapbox.maps.Style
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Maps style configuration
 * @param styleType Style type to apply
 * @param onStyleLoaded Callback when style is loaded (not written to the parcel)
 */
@Parcelize
data class MapsStyleConfig(
    val styleType: StyleType = StyleType.STANDARD,
    @IgnoredOnParcel
    val onStyleLoaded: (Style) -> Unit = { }
) : Parcelable {
    // The enum itself is Parcelable, so StyleType can be written to a parcel as its own value, not
    // only inside MapsStyleConfig.
    @Parcelize
    enum class StyleType : Parcelable {
        /**
         * Parcelize writes enum constants by name, so renaming one breaks restoring saved state.
         */
        STANDARD,
        SATELLITE,
        SENTINEL
    }
}

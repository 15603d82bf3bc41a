/*
 * Rebuilds a circle-with-icon annotation variant from three values read in a fixed order: an int,
 * a CircleSize enum name and an optional TextResource.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map

import android.os.Parcel
import android.os.Parcelable
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.core.designsystem.component.circle.CircleSize

class MapViewAnnotationVariantCircleWithIconCreator : Parcelable.Creator<MapViewAnnotationVariant.CircleWithIcon> {
    override fun createFromParcel(parcel: Parcel): MapViewAnnotationVariant.CircleWithIcon {
        // valueOf throws IllegalArgumentException for an unknown CircleSize name and !! throws on
        // a null one, while the TextResource has no !!, so a null entry passes null as the third
        // argument.
        return MapViewAnnotationVariant.CircleWithIcon(
            parcel.readInt(),
            CircleSize.valueOf(parcel.readString()!!),
            parcel.readParcelable<TextResource>(
                MapViewAnnotationVariant.CircleWithIcon::class.java.classLoader
            )
        )
    }

    override fun newArray(size: Int): Array<MapViewAnnotationVariant.CircleWithIcon?> {
        return arrayOfNulls(size)
    }
}

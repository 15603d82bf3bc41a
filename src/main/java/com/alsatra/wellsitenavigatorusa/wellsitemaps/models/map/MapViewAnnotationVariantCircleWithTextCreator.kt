/*
 * Rebuilds a circle-with-text annotation variant from a single string read from the parcel.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map

import android.os.Parcel
import android.os.Parcelable

class MapViewAnnotationVariantCircleWithTextCreator : Parcelable.Creator<MapViewAnnotationVariant.CircleWithText> {
    override fun createFromParcel(parcel: Parcel): MapViewAnnotationVariant.CircleWithText {
        // A null string in the parcel makes !! throw NullPointerException.
        return MapViewAnnotationVariant.CircleWithText(
            parcel.readString()!!
        )
    }

    override fun newArray(size: Int): Array<MapViewAnnotationVariant.CircleWithText?> {
        return arrayOfNulls(size)
    }
}

/*
 * Rebuilds a pill-with-text annotation variant from one nested TextResource parcelable that is
 * stored with its class name.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map

import android.os.Parcel
import android.os.Parcelable
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource

class MapViewAnnotationVariantPillWithTextCreator : Parcelable.Creator<MapViewAnnotationVariant.PillWithText> {
    override fun createFromParcel(parcel: Parcel): MapViewAnnotationVariant.PillWithText {
        // Unlike CircleWithIcon, the TextResource is required here: a null entry makes !! throw
        // NullPointerException.
        return MapViewAnnotationVariant.PillWithText(
            parcel.readParcelable<TextResource>(MapViewAnnotationVariant.PillWithText::class.java.classLoader)!!
        )
    }

    override fun newArray(size: Int): Array<MapViewAnnotationVariant.PillWithText?> {
        return arrayOfNulls(size)
    }
}

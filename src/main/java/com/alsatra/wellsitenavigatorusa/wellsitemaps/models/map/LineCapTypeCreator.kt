/*
 * Restores a LineCapType from the parcel's next string by its constant name; a null or unknown
 * name throws.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map

import android.os.Parcel
import android.os.Parcelable

class LineCapTypeCreator: Parcelable.Creator<RouteLineState.LineCapType> {
    override fun createFromParcel(parcel: Parcel) = RouteLineState.LineCapType.valueOf(parcel.readString()!!)

    override fun newArray(size: Int) = arrayOfNulls<RouteLineState.LineCapType?>(size)
}

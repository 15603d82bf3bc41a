/*
 * Restores a LineJoinType by reading one string and matching it to a constant name; null or
 * unmatched strings throw.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map

import android.os.Parcel
import android.os.Parcelable

class LineJoinTypeCreator: Parcelable.Creator<RouteLineState.LineJoinType> {
    override fun createFromParcel(parcel: Parcel) = RouteLineState.LineJoinType.valueOf(parcel.readString()!!)

    override fun newArray(size: Int) = arrayOfNulls<RouteLineState.LineJoinType?>(size)
}

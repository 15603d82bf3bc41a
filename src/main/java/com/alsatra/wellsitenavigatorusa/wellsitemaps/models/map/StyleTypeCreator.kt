/*
 * Restores a StyleType by reading one string and looking up the constant of that name; null or
 * unknown names throw.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map

import android.os.Parcel
import android.os.Parcelable

class StyleTypeCreator: Parcelable.Creator<MapsStyleConfig.StyleType> {
    override fun createFromParcel(parcel: Parcel) = MapsStyleConfig.StyleType.valueOf(parcel.readString()!!)

    override fun newArray(size: Int) = arrayOfNulls<MapsStyleConfig.StyleType?>(size)
}

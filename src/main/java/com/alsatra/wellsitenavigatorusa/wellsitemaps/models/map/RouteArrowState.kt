/*
 * Wraps a single enabled flag, true by default, and parcels it as the int 1 or 0.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map

import android.os.Parcel
import android.os.Parcelable

data class RouteArrowState(
    val enabled: Boolean = true
) : Parcelable {
    /**
     * Only 1 reads back as true; any other int, 2 included, gives false.
     */
    constructor(parcel: Parcel) : this(
        enabled = parcel.readInt() == 1
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (enabled) 1 else 0)
    }

    /**
     * Creation is delegated to the Parcel constructor, which reads the one int that writeToParcel
     * writes.
     */
    companion object CREATOR : Parcelable.Creator<RouteArrowState> {
        override fun createFromParcel(parcel: Parcel): RouteArrowState {
            return RouteArrowState(parcel)
        }

        override fun newArray(size: Int): Array<RouteArrowState?> {
            return arrayOfNulls(size)
        }
    }
}

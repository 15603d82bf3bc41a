/*
 * Carries a map coordinate and an optional name through a Parcel. The coordinate is written first
 * and the name second, and the Parcel constructor reads them back in that same order, so the two
 * must always change together.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng

data class AlreadyRoutingData(val latLng: LatLng, val name: String?) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(AlreadyRoutingData::class.java.classLoader)!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(latLng, flags)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AlreadyRoutingData> {
        override fun createFromParcel(parcel: Parcel): AlreadyRoutingData {
            return AlreadyRoutingData(parcel)
        }

        override fun newArray(size: Int): Array<AlreadyRoutingData?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Unmarshals the Follow camera type from a parcel as its single shared instance.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map

import android.os.Parcel
import android.os.Parcelable

internal class MapCameraTypeFollowCreator : Parcelable.Creator<MapCameraType.Follow> {
    override fun createFromParcel(parcel: Parcel): MapCameraType.Follow {
        // The int's value is never checked, so any number read here still yields Follow.
        parcel.readInt()
        return MapCameraType.Follow
    }

    override fun newArray(size: Int): Array<MapCameraType.Follow?> {
        return arrayOfNulls(size)
    }
}

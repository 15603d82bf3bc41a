/*
 * Pairs a Geometry with a type string and parcels them in that order, handing the geometry's
 * values to Geometry's own writer and CREATOR.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.custom_navigation

import android.os.Parcel
import android.os.Parcelable

data class FeatureData(
    val geometry: Geometry,
    val type: String
):Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            geometry.writeToParcel(parcel,flags)
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<FeatureData> {
            override fun createFromParcel(parcel: Parcel): FeatureData {
                return FeatureData(
                    geometry = Geometry.CREATOR.createFromParcel(parcel),
                    type = parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<FeatureData?> {
                return arrayOfNulls(size)
            }
        }
}

/*
 * Pairs a Geometry with a type string and makes the pair Parcelable by writing the geometry's own
 * encoding first, then the type.
 */
package com.alsatra.wellsitenavigatorusa.domain_model.legacy

import android.os.Parcel
import android.os.Parcelable

data class FeatureData(
    val geometry: Geometry,
    val type: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        geometry.writeToParcel(dest, flags)
        dest.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<FeatureData> {
        /**
         * The reads follow the write order, geometry then type; a null type string makes
         * requireNotNull throw IllegalArgumentException.
         */
        override fun createFromParcel(parcel: Parcel) = FeatureData(
            Geometry.CREATOR.createFromParcel(parcel),
            requireNotNull(parcel.readString())
        )

        override fun newArray(size: Int) = arrayOfNulls<FeatureData>(size)
    }
}

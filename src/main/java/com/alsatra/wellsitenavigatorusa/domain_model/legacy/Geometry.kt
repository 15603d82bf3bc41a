/*
 * Holds nested coordinate lists plus a type string and writes them to a Parcel as length-prefixed
 * doubles, which createFromParcel reads back in the same order to rebuild the lists.
 */
package com.alsatra.wellsitenavigatorusa.domain_model.legacy

import android.os.Parcel
import android.os.Parcelable

data class Geometry(
    val coordinates: List<List<Double>>,
    val type: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each list is written as its size followed by its items
        dest.writeInt(coordinates.size)
        coordinates.forEach { doubles ->
            dest.writeInt(doubles.size)
            doubles.forEach { dest.writeDouble(it) }
        }
        dest.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<Geometry> {
        /**
         * Mirrors writeToParcel: the outer count, then each inner count and its doubles; for
         * example, [[1.0, 2.0]] is read as ints 1 and 2, then two doubles.
         */
        override fun createFromParcel(parcel: Parcel): Geometry {
            val src = mutableListOf<List<Double>>()
            repeat(parcel.readInt()) {
                val distValueList = ArrayList<Double>()
                repeat(parcel.readInt()) {
                    distValueList.add(parcel.readDouble())
                }
                src.add(distValueList)
            }
            // A null type string becomes empty here, unlike FeatureData, which rejects a null
            // type.
            val type = parcel.readString() ?: ""

            return Geometry(src, type)
        }

        override fun newArray(size: Int) = arrayOfNulls<Geometry>(size)
    }
}

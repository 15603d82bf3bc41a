/*
 * Holds coordinates as a list of numeric lists plus a type string, and writes them to a Parcel as
 * length-prefixed blocks that the CREATOR reads back into mutable lists in the same order.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.custom_navigation

import android.os.Parcel
import android.os.Parcelable

data class Geometry(
    val coordinates : List<List<Double>>,
    val type: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Each list is written as its size followed by its elements
            writeInt(coordinates.size)
            // For coordinates [[1.0, 2.0], [3.0, 4.0, 5.0]] the parcel receives 2, then 2, 1.0,
            // 2.0, then 3, 3.0, 4.0, 5.0, and finally the type string.
            coordinates.forEach {
                writeInt(it.size)
                it.forEach {
                    writeDouble(it)
                }
            }
            writeString(type)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Geometry> {
        override fun createFromParcel(parcel: Parcel): Geometry {
            return Geometry(
                coordinates = mutableListOf<MutableList<Double>>().apply {
                   // Each size must be read before its elements, and an outer size of 0 skips the
                   // loop and yields an empty list.
                   val size = parcel.readInt()
                    for (i in 0 until size) {
                        val listSize = parcel.readInt()
                        val list = mutableListOf<Double>()
                        for (j in 0 until listSize) {
                            list.add(parcel.readDouble())
                        }
                        this.add(list)
                    }
                },
                type = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Geometry?> {
            return arrayOfNulls(size)
        }
    }
}

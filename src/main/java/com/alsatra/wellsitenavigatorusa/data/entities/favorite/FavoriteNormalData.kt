/*
 * Describes one favorite marker with its name, optional layer, optional gate list and optional
 * color, packed into a Parcel for passing between Android components. Reading mirrors writing
 * field by field, so a change to one side must also be made to the other.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.favorite

import android.os.Parcel
import android.os.Parcelable

import com.alsatra.wellsitenavigatorusa.common.FavoriteColors

data class FavoriteNormalData(
    var id: String,
    var name: String,
    var layerId: String?,
    var gates: ArrayList<GateData>?,
    var color: FavoriteColors?
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavoriteNormalData> = object : Parcelable.Creator<FavoriteNormalData> {
            override fun createFromParcel(source: Parcel) = FavoriteNormalData(
                id = source.readString()!!,
                name = source.readString()!!,
                layerId = source.readString(),
                gates = source.run {
                    // Gates use a presence int and then a size. A null list is written as 0, while
                    // an empty list is written as 1 and then 0 and reads back as an empty list,
                    // not null.
                    if(readInt() == 0)
                        null
                    else readInt().let { size ->
                        ArrayList<GateData>(size).apply {
                            for(i in 0 until size){
                                add(GateData.CREATOR.createFromParcel(source))
                            }
                        }
                    }
                },
                color = source.run {
                    // Color is read through FavoriteColors' parcel creator only when the preceding
                    // flag is nonzero.
                    if(readInt() == 0)
                        null
                    else FavoriteColors.CREATOR.createFromParcel(source)
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<FavoriteNormalData>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(id)
            writeString(name)
            writeString(layerId)
            gates.run {
                if(this == null)
                    writeInt(0)
                else {
                    writeInt(1)
                    writeInt(size)
                    forEach { gate ->
                        gate.writeToParcel(dest, flags)
                    }
                }
            }
            // Writes 0 for a missing color, or else 1 followed by the color's own parcel data.
            color.run {
                if(this == null) writeInt(0) else {
                    writeInt(1)
                    this.writeToParcel(dest, flags)
                }
            }
        }
    }
}

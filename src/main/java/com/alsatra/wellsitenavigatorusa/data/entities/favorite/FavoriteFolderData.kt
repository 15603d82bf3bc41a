/*
 * Holds a favorite folder's id, layer id, name, optional marker count and marker list, and packs
 * them into a Parcel. Fields go out in the order id, layer id, name, count, markers, and
 * createFromParcel reads them back in that order. The count is stored apart from markers.size and
 * is not checked against it. Each marker is written through FavoriteNormalData's own parcel code
 * after an int list size.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.favorite

import android.os.Parcel
import android.os.Parcelable

data class FavoriteFolderData(
    var id: Long,
    var layerId: String,
    var name: String,
    var number_of_markers: Int? = 0,
    var markers: ArrayList<FavoriteNormalData>
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavoriteFolderData> = object : Parcelable.Creator<FavoriteFolderData> {
            override fun createFromParcel(source: Parcel) = FavoriteFolderData(
                id = source.readLong(),
                layerId = source.readString()!!,
                name = source.readString()!!,
                number_of_markers = source.run { if (readInt() == 0) null else readInt() },
                markers = source.readInt().let { size ->
                    ArrayList<FavoriteNormalData>(size).apply {
                        for(i in 0 until size){
                            add(FavoriteNormalData.CREATOR.createFromParcel(source))
                        }
                    }
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<FavoriteFolderData>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeLong(id)
            writeString(layerId)
            writeString(name)
            // A null count is written as a single 0. A count of 5 is written as 1 and then 5, and
            // the reader's flag check turns that back into 5.
            number_of_markers.run {
                if(this == null) writeInt(0) else {
                    writeInt(1)
                    writeInt(this)
                }
            }
            writeInt(markers.size)
            markers.forEach { it.writeToParcel(dest, flags) }
        }

    }

}

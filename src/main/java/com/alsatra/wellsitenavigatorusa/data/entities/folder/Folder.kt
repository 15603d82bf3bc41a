/*
 * Folder holds one folder's ids, name, layer, optional size and its FavoriteNormalData markers,
 * and is Parcelable so it can travel in a Parcel. writeToParcel emits the fields in a fixed order,
 * and the Parcel constructor reads them back in that same order, so adding or moving a field means
 * changing both together. The companion CREATOR rebuilds instances from a Parcel and also turns
 * stored DatabaseFolder rows into Folder objects.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.folder

import android.os.Parcel
import android.os.Parcelable
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.FavoriteNormalData
import com.alsatra.wellsitenavigatorusa.data.entities.mapper.toFolders
import app.database.queries.DatabaseFolder

data class Folder(
    var folderId: Long,
    var name: String,
    var onlineId: Int?,
    var userId: Int,
    var layerId: String,
    var size: Int? = null,
    var markers: ArrayList<FavoriteNormalData> = ArrayList()
) : Parcelable {
    /**
     * The readInt before onlineId and before size is the presence flag, and a zero flag skips
     * reading the value, matching writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readInt(),
        parcel.readString()!!,
        if(parcel.readInt() == 0) null else parcel.readInt(),
        arrayListOf<FavoriteNormalData>().apply {
            // Reads the marker count first, then decodes that many markers with
            // FavoriteNormalData's CREATOR, so a count of 0 gives an empty list.
            repeat(parcel.readInt()){
                add(
                    FavoriteNormalData.CREATOR.createFromParcel(parcel)
                )
            }
        })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(folderId)
        parcel.writeString(name)
        // Nullable ints are written as a presence flag followed by the value
        val onlineId = onlineId
        if (onlineId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(onlineId)
        }
        parcel.writeInt(userId)
        parcel.writeString(layerId)
        val size = size
        if (size == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(size)
        }
        parcel.writeInt(markers.size)
        markers.forEach { it -> it.writeToParcel(parcel, flags) }


    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Folder> {
        /** Stored folders as the app shows them, in the same order. */
        fun fromEntities(entities: List<DatabaseFolder>): ArrayList<Folder> = entities.toFolders()

        override fun createFromParcel(parcel: Parcel): Folder {
            return Folder(parcel)
        }

        override fun newArray(size: Int): Array<Folder?> {
            return arrayOfNulls(size)
        }
    }
}

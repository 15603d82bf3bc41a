/*
 * Parcelable folder holding a name, an optional list of shared favorites and a layer id.
 * writeToParcel writes the name, then the favorites list (presence int, size, elements), then
 * layerId. createFromParcel reads the fields in exactly that order, so moving one field on either
 * side misreads everything after it.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.favorite

import android.os.Parcel
import android.os.Parcelable

data class ShareFolder(
    var name: String,
    var favorites: List<ShareFavorite>?,
    var layerId: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        // The favorites list is prefixed by a presence flag, then its size
        if (favorites == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(favorites?.size ?: 0)
            for (shareFavorite in favorites!!) {
                shareFavorite.writeToParcel(out, flags)
            }
        }
        out.writeString(layerId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareFolder> = object : Parcelable.Creator<ShareFolder> {
            override fun createFromParcel(parcel: Parcel): ShareFolder {
                val name = parcel.readString()
                // Flag 0 yields a null list; any other value is followed by a count and that many
                // ShareFavorite records.
                val hasFavList = if (parcel.readInt() != 0) {
                    val lessonCount = parcel.readInt()
                    ArrayList<ShareFavorite>(lessonCount).apply {
                        for (i in 0 until lessonCount) {
                            add(ShareFavorite.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else {
                    null
                }
                val layerId = parcel.readString()
                // name and layerId are non-null properties, so a null string read back here throws
                // NullPointerException.
                return ShareFolder(name!!, hasFavList, layerId!!)
            }

            override fun newArray(size: Int): Array<ShareFolder?> {
                return arrayOfNulls(size)
            }
        }
    }

}

/*
 * Carries a named folder and its optional marker list through an Android Parcel. writeToParcel and
 * Creator.createFromParcel must keep the same field order: the name, a presence flag, the count,
 * then each ShareCustomMarker in its own layout.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.custom_markers

import android.os.Parcel
import android.os.Parcelable

data class ShareCustomFolder(
    var name: String,
    var customMarkers: List<ShareCustomMarker>?
): Parcelable {

    // A null marker list is written as 0; otherwise 1, the size, then each marker.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        // A local val is needed because a var property can't be smart-cast to non-null; it also
        // pins the list for the null check and the loop.
        val customMarkers = customMarkers
        if (customMarkers == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeInt(customMarkers.size)
        for (marker in customMarkers) {
            marker.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ShareCustomFolder> {
        override fun createFromParcel(parcel: Parcel): ShareCustomFolder {
            // The name is always written non-null, so the `!!` holds for parcels written by this
            // class.
            val name = parcel.readString()!!
            val customMarkers = if (parcel.readInt() == 0) {
                null
            } else {
                // For example, two markers are written as 1, then 2, then two marker blocks.
                val size = parcel.readInt()
                val list = ArrayList<ShareCustomMarker>(size)
                repeat(size) {
                    // Each call consumes exactly one marker's fields, which moves the parcel
                    // position on to the next marker.
                    list.add(ShareCustomMarker.CREATOR.createFromParcel(parcel))
                }
                list
            }
            return ShareCustomFolder(name, customMarkers)
        }

        override fun newArray(size: Int): Array<ShareCustomFolder?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareCustomFolder> = Creator()
    }
}

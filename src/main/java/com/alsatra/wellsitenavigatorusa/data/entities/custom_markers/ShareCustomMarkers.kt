/*
 * Parcels a pair of optional lists, shared markers and then folders, by hand. writeToParcel emits
 * each list in turn, and the secondary constructor rebuilds them in the same order through
 * readList, using each item type's own creator. Items carry no headers of their own, so each
 * item's write and read must consume exactly the same data.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.custom_markers

import android.os.Parcel
import android.os.Parcelable

data class ShareCustomMarkers(
    var customMarkers: MutableList<ShareCustomMarker>? =null,
    var folders: MutableList<ShareCustomFolder>? =null
):Parcelable {
    constructor(parcel: Parcel) : this(
        readList(parcel, ShareCustomMarker.CREATOR),
        readList(parcel, ShareCustomFolder.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each list: 0 for null, else 1, the size and the items without per-item markers
        val customMarkers = customMarkers
        if (customMarkers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(customMarkers.size)
            for (marker in customMarkers) {
                marker.writeToParcel(parcel, flags)
            }
        }
        val folders = folders
        // Returning here skips nothing, since the folders block is the last one written.
        if (folders == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(folders.size)
        for (folder in folders) {
            folder.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShareCustomMarkers> {
        override fun createFromParcel(parcel: Parcel): ShareCustomMarkers {
            return ShareCustomMarkers(parcel)
        }

        override fun newArray(size: Int): Array<ShareCustomMarkers?> {
            return arrayOfNulls(size)
        }

        /**
         * Mirrors one written block. A 0 flag gives null; otherwise, for example, flag 1 and size
         * 2 read two items in sequence. Flag 1 with size 0 gives an empty list rather than null.
         */
        private fun <T> readList(parcel: Parcel, creator: Parcelable.Creator<T>): ArrayList<T>? {
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            val list = ArrayList<T>(size)
            var index = 0
            while (index != size) {
                list.add(creator.createFromParcel(parcel))
                index++
            }
            return list
        }
    }
}

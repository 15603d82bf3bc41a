/*
 * Parcels a list of folders that may hold null entries. writeToParcel emits the list size, then
 * for each entry either 0 for null or 1 followed by the folder's own parcel data. CREATOR reads
 * these back in the same order.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.custom_folder

import android.os.Parcel
import android.os.Parcelable

data class CustomSelectedFolders(var list: List<CustomFolderWithMarkers?>) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(list.size)
        for (folder in list) {
            if (folder == null) {
                dest.writeInt(0)
                continue
            }
            dest.writeInt(1)
            folder.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CustomSelectedFolders> {

        override fun createFromParcel(parcel: Parcel): CustomSelectedFolders {
            val count = parcel.readInt()
            val list = ArrayList<CustomFolderWithMarkers?>(count)
            var i = 0
            while (i != count) {
                // A flag of 0 yields null without reading any folder data. For example, [folder,
                // null] writes 2, 1, the folder fields, then 0.
                list.add(if (parcel.readInt() == 0) null else CustomFolderWithMarkers.CREATOR.createFromParcel(parcel))
                i++
            }
            return CustomSelectedFolders(list)
        }

        override fun newArray(size: Int): Array<CustomSelectedFolders?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds a folder's local id, name, optional online id and order, and writes them into a Parcel and
 * rebuilds them from one. writeToParcel and createFromParcel must handle the fields in the same
 * order, or each read picks up the wrong value.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.custom_folder

import android.os.Parcel
import android.os.Parcelable

class CustomFolderData(
    var folderId: Long,
    var name: String,
    var onlineId: Int? = 0,
    var order: Int = 0
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CustomFolderData> {
        override fun createFromParcel(parcel: Parcel): CustomFolderData {
            return CustomFolderData(
                parcel.readLong(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CustomFolderData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(folderId)
        dest.writeString(name)
        if (onlineId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(onlineId!!)
        }
        dest.writeInt(order)
    }
}

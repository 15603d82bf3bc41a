/*
 * Carries a folder and its markers through an Android Parcel using hand-written serialization. The
 * parcel constructor reads values in exactly the order writeToParcel writes them: folderId, name,
 * flagged onlineId, userId, flagged size, then the marker count and the markers. CREATOR builds
 * instances through that constructor.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.custom_folder

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarkerNormalData

data class CustomFolderWithMarkers (
    var folderId: Long,
    var name: String,
    var onlineId: Int?,
    var userId: Int,
    var size: Int? = null,
    var markers: ArrayList<CustomMarkerNormalData> = arrayListOf(),
): Parcelable {
    /**
     * Each nullable Int is preceded by a presence flag. Any change to field order here must be
     * matched in writeToParcel, or later reads shift onto the wrong values.
     */
    constructor(parcel: Parcel):this(
        parcel.readLong(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readInt().let { count ->
            // Markers are written as a count followed by each marker without a null flag
            ArrayList<CustomMarkerNormalData>(count).apply {
                var i = 0
                while (i != count) {
                    add(parcelableCreator<CustomMarkerNormalData>().createFromParcel(parcel))
                    i++
                }
            }
        })
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, mode: Int) {
        parcel.writeLong(folderId)
        parcel.writeString(name)
        // The property is copied to a local so the null check smart-casts. For example, onlineId 7
        // writes 1 then 7, while null writes only 0.
        val onlineId = onlineId
        if (onlineId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(onlineId)
        }
        parcel.writeInt(userId)
        // size uses the same 0/1 presence flag as onlineId, and the reader checks it with != 0.
        val size = size
        if (size == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(size)
        }
        parcel.writeInt(markers.size)
        for (data in markers) {
            data.writeToParcel(parcel, mode)
        }
    }

    companion object CREATOR : Parcelable.Creator<CustomFolderWithMarkers> {
        override fun createFromParcel(parcel: Parcel): CustomFolderWithMarkers {
            return CustomFolderWithMarkers(parcel)
        }

        override fun newArray(size: Int): Array<CustomFolderWithMarkers?> {
            return arrayOfNulls(size)
        }
    }
}

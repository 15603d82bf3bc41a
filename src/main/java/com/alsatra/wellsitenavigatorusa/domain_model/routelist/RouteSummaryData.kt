/*
 * The shared display and metric fields of a route summary. The Company and Recorded creators read
 * this block inline through CREATOR. Booleans travel as an int (1 or 0), and the nullable
 * folderCount is preceded by a presence flag. The write and read sequences must stay
 * field-for-field identical.
 */
package com.alsatra.wellsitenavigatorusa.domain_model.routelist

import android.os.Parcel
import android.os.Parcelable

import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource

import kotlin.jvm.JvmField

data class RouteSummaryData(
    val name: TextResource,
    val stopsCount: Int,
    val travelLengthMeters: Int,
    val createdAt: Long,
    val updatedAt: Long,
    val isHazmat: Boolean,
    val description: TextResource,
    val primaryFolderName: TextResource?,
    val folderCount: Int?,
    val isRecorded: Boolean
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // name and description must not be null, because the reader applies !! to them.
        dest.writeParcelable(name, flags)
        dest.writeInt(stopsCount)
        dest.writeInt(travelLengthMeters)
        dest.writeLong(createdAt)
        dest.writeLong(updatedAt)
        // A Boolean is stored as 1 or 0. On reading, only 1 gives true.
        dest.writeInt(if (isHazmat) 1 else 0)
        dest.writeParcelable(description, flags)
        // primaryFolderName may be null. writeParcelable stores a null marker, which
        // readParcelable returns as null.
        dest.writeParcelable(primaryFolderName, flags)
        // A folderCount of 3 writes 1 and then 3. Null writes only 0.
        if (folderCount != null) {
            dest.writeInt(1)
            dest.writeInt(folderCount)
        } else {
            dest.writeInt(0)
        }
        dest.writeInt(if (isRecorded) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RouteSummaryData> = object : Parcelable.Creator<RouteSummaryData> {
            override fun createFromParcel(parcel: Parcel): RouteSummaryData {
                return RouteSummaryData(
                    name = parcel.readParcelable(TextResource::class.java.classLoader)!!,
                    stopsCount = parcel.readInt(),
                    travelLengthMeters = parcel.readInt(),
                    createdAt = parcel.readLong(),
                    updatedAt = parcel.readLong(),
                    isHazmat = parcel.readInt() == 1,
                    description = parcel.readParcelable(TextResource::class.java.classLoader)!!,
                    primaryFolderName = parcel.readParcelable(TextResource::class.java.classLoader),
                    folderCount = if (parcel.readInt() != 0) {
                        parcel.readInt()
                    } else {
                        null
                    },
                    isRecorded = parcel.readInt() == 1
                )
            }

            override fun newArray(size: Int): Array<RouteSummaryData?> {
                return arrayOfNulls(size)
            }
        }
    }
}

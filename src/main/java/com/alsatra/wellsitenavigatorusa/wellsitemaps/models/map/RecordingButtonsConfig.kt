/*
 * Holds a visibility flag and a DradeToStatus, and parcels them as an int (1 or 0) followed by the
 * status's enum name.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map

import android.os.Parcel
import android.os.Parcelable
import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToStatus

data class RecordingButtonsConfig(
    val visible: Boolean = false,
    val recordingStatus: DradeToStatus = DradeToStatus.CREATED
) : Parcelable {
    /**
     * Fields are read in the same order writeToParcel writes them; only 1 maps to true, so any
     * other int gives false.
     */
    constructor(parcel: Parcel) : this(
        visible = parcel.readInt() == 1,
        recordingStatus = DradeToStatus.valueOf(parcel.readString()!!)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (visible) 1 else 0)
        // Stored by name, so renaming a DradeToStatus constant makes valueOf throw for parcels
        // written before the rename.
        parcel.writeString(recordingStatus.name)
    }

    /**
     * Delegates to the Parcel constructor so that the read order is defined in one place.
     */
    companion object CREATOR : Parcelable.Creator<RecordingButtonsConfig> {
        override fun createFromParcel(parcel: Parcel): RecordingButtonsConfig {
            return RecordingButtonsConfig(parcel)
        }

        override fun newArray(size: Int): Array<RecordingButtonsConfig?> {
            return arrayOfNulls(size)
        }
    }
}

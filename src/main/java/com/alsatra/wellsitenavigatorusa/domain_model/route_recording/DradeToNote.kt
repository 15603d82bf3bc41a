/*
 * A note that can be serialized and passed in a Parcel. It holds an id, an optional remote id,
 * text, optional audio and image media, and a latitude/longitude pair. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order, because a Parcel
 * carries no field names.
 */
package com.alsatra.wellsitenavigatorusa.domain_model.route_recording

import android.os.Parcel
import android.os.Parcelable

import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPath

import kotlinx.serialization.Serializable

import kotlin.jvm.JvmField

@Serializable
data class DradeToNote(
    val id: String,
    val remoteId: Int?,
    val text: String,
    val audio: MediaPath? = null,
    val image: MediaPath? = null,
    val latitude: Double,
    val longitude: Double
): Parcelable {
    /**
     * Returns 0 because no field carries a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // A nullable Int is framed by a flag. A value of 42 writes 1 and then 42. Null writes only
        // 0, so the reader consumes one or two ints.
        if (remoteId != null) {
            dest.writeInt(1)
            dest.writeInt(remoteId)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(text)
        // A null audio or image is written as a null marker, which readParcelable turns back into
        // null.
        dest.writeParcelable(audio, flags)
        dest.writeParcelable(image, flags)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DradeToNote> = object : Parcelable.Creator<DradeToNote> {
            override fun createFromParcel(parcel: Parcel): DradeToNote {
                // Reads the fields in the order they are written. The !! on id and text throws if
                // a null string was stored.
                return DradeToNote(
                    id = parcel.readString()!!,
                    remoteId = if (parcel.readInt() != 0) {
                        parcel.readInt()
                    } else {
                        null
                    },
                    text = parcel.readString()!!,
                    audio = parcel.readParcelable(MediaPath::class.java.classLoader),
                    image = parcel.readParcelable(MediaPath::class.java.classLoader),
                    latitude = parcel.readDouble(),
                    longitude = parcel.readDouble(),
                )
            }

            override fun newArray(size: Int): Array<DradeToNote?> {
                return arrayOfNulls(size)
            }
        }
    }
}

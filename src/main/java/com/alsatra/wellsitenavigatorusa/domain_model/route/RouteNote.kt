/*
 * Holds a note pinned to a latitude and longitude, with a title, a description and optional audio
 * and image media paths. Both kotlinx.serialization and Parcel can carry it, and writeToParcel and
 * CREATOR must stay in step field by field.
 */
package com.alsatra.wellsitenavigatorusa.domain_model.route

import android.os.Parcel
import android.os.Parcelable
import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPath
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmField

@Serializable
data class RouteNote(
    val id: Int,
    val title: String,
    val description: String,
    val audioFile: MediaPath? = null,
    val imageFile: MediaPath? = null,
    val latitude: Double,
    val longitude: Double,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A Parcel is read back sequentially, so the order of these writes must match the order of
     * reads in CREATOR exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeString(description)
        // Either media path may be null; writeParcelable records the null, and the matching
        // readParcelable returns null.
        dest.writeParcelable(audioFile, flags)
        dest.writeParcelable(imageFile, flags)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RouteNote> = object : Parcelable.Creator<RouteNote> {
            // The reads run in argument order, so each value fills the next positional parameter.
            // A null title or description becomes an empty string.
            override fun createFromParcel(parcel: Parcel): RouteNote = RouteNote(
                parcel.readInt(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readParcelable(MediaPath::class.java.classLoader),
                parcel.readParcelable(MediaPath::class.java.classLoader),
                parcel.readDouble(),
                parcel.readDouble(),
            )

            override fun newArray(size: Int): Array<RouteNote?> = arrayOfNulls(size)
        }
    }
}

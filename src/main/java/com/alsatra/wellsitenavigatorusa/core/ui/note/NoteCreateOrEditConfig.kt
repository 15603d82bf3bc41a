/*
 * Holds the state of a note being created or edited, and writes it to and reads it from a Parcel
 * by hand. The state covers visibility, ids, text, location, current and original media, and
 * whether the audio recorder shows. The parcel constructor must read fields in exactly the order
 * writeToParcel writes them, so adding or reordering a field means changing both.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.note

import android.os.Parcel
import android.os.Parcelable
import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPath
import com.alsatra.wellsitenavigatorusa.domain_model.route.Coordinate

data class NoteCreateOrEditConfig(
    val visible: Boolean = false,
    val id: String = "",
    val remoteId: Int? = null,
    val description: String = "",
    val location: Coordinate = Coordinate.ZERO,
    val image: MediaPath? = null,
    val audio: MediaPath? = null,
    val originalImage: MediaPath? = null,
    val originalAudio: MediaPath? = null,
    val showAudioRecorder: Boolean = false
) : Parcelable {
    constructor(parcel: Parcel) : this(
        visible = parcel.readInt() == 1,
        id = parcel.readString().orEmpty(),
        remoteId = if (parcel.readInt() == 0) null else parcel.readInt(),
        description = parcel.readString().orEmpty(),
        location = parcel.readParcelable(Coordinate::class.java.classLoader) ?: Coordinate.ZERO,
        image = parcel.readParcelable(MediaPath::class.java.classLoader),
        audio = parcel.readParcelable(MediaPath::class.java.classLoader),
        originalImage = parcel.readParcelable(MediaPath::class.java.classLoader),
        originalAudio = parcel.readParcelable(MediaPath::class.java.classLoader),
        showAudioRecorder = parcel.readInt() == 1
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (visible) 1 else 0)
        dest.writeString(id)
        // Null marker first, then the value when present
        if (remoteId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(remoteId)
        }
        dest.writeString(description)
        dest.writeParcelable(location, flags)
        dest.writeParcelable(image, flags)
        dest.writeParcelable(audio, flags)
        dest.writeParcelable(originalImage, flags)
        dest.writeParcelable(originalAudio, flags)
        dest.writeInt(if (showAudioRecorder) 1 else 0)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so that the Android Parcelable machinery finds it as the class's static
     * creator field.
     */
    companion object CREATOR : Parcelable.Creator<NoteCreateOrEditConfig> {
        override fun createFromParcel(parcel: Parcel): NoteCreateOrEditConfig {
            return NoteCreateOrEditConfig(parcel)
        }

        override fun newArray(size: Int): Array<out NoteCreateOrEditConfig?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds recorder UI state and makes it both serializable and Parcelable by hand.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.audio.recorder

import android.os.Parcel
import android.os.Parcelable
import com.alsatra.wellsitenavigatorusa.core.ui.base.state.ScreenState
import kotlinx.serialization.Serializable

@Serializable
data class AudioRecorderState(
    override val isLoading: Boolean = false,
    val isRecording: Boolean = false,
    val elapsedTime: Long = 0L,
) : ScreenState {

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans go out as 1 or 0. The write order here must match the read order in
     * createFromParcel, or the fields shift.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(if (isLoading) 1 else 0)
            writeInt(if (isRecording) 1 else 0)
            writeLong(elapsedTime)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioRecorderState> = object : Parcelable.Creator<AudioRecorderState> {
            // Any non-zero int reads back as true, so a parcel written with 1 or 0 round-trips
            // exactly.
            override fun createFromParcel(source: Parcel): AudioRecorderState {
                return AudioRecorderState(
                    isLoading = source.readInt() != 0,
                    isRecording = source.readInt() != 0,
                    elapsedTime = source.readLong()
                )
            }

            override fun newArray(size: Int): Array<AudioRecorderState?> {
                return arrayOfNulls(size)
            }
        }
    }

}

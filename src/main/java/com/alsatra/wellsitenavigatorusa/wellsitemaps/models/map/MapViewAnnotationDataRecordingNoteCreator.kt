/*
 * Unmarshals the recording-note case of the map annotation data, with newArray giving an all-null
 * array of the requested size.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map

import android.os.Parcel
import android.os.Parcelable
import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToNote

/**
 * Rebuilds a RecordingNote from a single nested DradeToNote that was written with its class
 * name.
 */
class MapViewAnnotationDataRecordingNoteCreator : Parcelable.Creator<MapViewAnnotationData.RecordingNote> {
    /**
     * A null DradeToNote in the parcel makes !! throw NullPointerException, so the writer must put
     * a non-null note here, and the loader of RecordingNote's class must be able to see
     * DradeToNote.
     */
    override fun createFromParcel(parcel: Parcel): MapViewAnnotationData.RecordingNote {
        return MapViewAnnotationData.RecordingNote(
            parcel.readParcelable<DradeToNote>(
                MapViewAnnotationData.RecordingNote::class.java.classLoader
            )!!
        )
    }

    override fun newArray(size: Int): Array<MapViewAnnotationData.RecordingNote?> {
        return arrayOfNulls(size)
    }
}

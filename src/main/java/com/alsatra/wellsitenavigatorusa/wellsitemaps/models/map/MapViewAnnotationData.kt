/*
 * Describes what an annotation carries: nothing, a recorded DradeToNote, or a RouteNote. Each
 * variant is Parcelable with its own CREATOR. MapViewAnnotation writes the value with
 * writeParcelable, so the stored class name selects which CREATOR reads it back. Both note
 * variants nest their note through writeParcelable as well.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map

import android.os.Parcel
import android.os.Parcelable
import com.alsatra.wellsitenavigatorusa.domain_model.route.RouteNote
import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToNote

/**
 * Because the interface is sealed, the variants are fixed to the three declared here, so when
 * expressions over it can be exhaustive.
 */
sealed interface MapViewAnnotationData : Parcelable {

    /**
     * A data object has exactly one instance, so equality and toString need no fields, and the
     * CREATOR returns that same instance.
     */
    data object None : MapViewAnnotationData {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // This int is read back and discarded by createFromParcel, which returns the singleton.
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : android.os.Parcelable.Creator<None> {
            override fun createFromParcel(parcel: android.os.Parcel): None {
                // The int must still be consumed so the parcel position is correct for whatever is
                // read next.
                parcel.readInt()
                return None
            }

            override fun newArray(size: kotlin.Int): Array<None?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class RecordingNote(val note: DradeToNote) : MapViewAnnotationData {
        override fun describeContents(): kotlin.Int {
            return 0
        }

        override fun writeToParcel(parcel: android.os.Parcel, flags: kotlin.Int) {
            // The note is nested with its own class name, so the read side needs a class loader
            // that can see DradeToNote.
            parcel.writeParcelable(note, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : android.os.Parcelable.Creator<RecordingNote> {
                override fun createFromParcel(parcel: android.os.Parcel): RecordingNote {
                    // readParcelable returns null for a null entry, and the !! turns that into an
                    // exception.
                    return RecordingNote(
                        parcel.readParcelable(DradeToNote::class.java.classLoader)!!
                    )
                }

                override fun newArray(size: kotlin.Int): Array<RecordingNote?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class Note(val note: RouteNote) : MapViewAnnotationData {
        override fun describeContents(): kotlin.Int {
            return 0
        }

        override fun writeToParcel(parcel: android.os.Parcel, flags: kotlin.Int) {
            // Uses the same nesting as RecordingNote: the class name goes first, and
            // readParcelable with RouteNote's class loader reverses it.
            parcel.writeParcelable(note, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : android.os.Parcelable.Creator<Note> {
                override fun createFromParcel(parcel: android.os.Parcel): Note {
                    return Note(
                        parcel.readParcelable(RouteNote::class.java.classLoader)!!
                    )
                }

                override fun newArray(size: kotlin.Int): Array<Note?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}

/*
 * Holds a screen's state (texts, a list of steps, the current step, audio and permission flags,
 * note-editing data and loading) and saves it in an Android Parcel so it can be rebuilt.
 * writeToParcel writes the fields in one fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. The nullable boolean and EditNotesData are each
 * preceded by an int flag. Adding or reordering a field means changing both sides together.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.legacy.recordInstruction.contract

import android.os.Parcel
import android.os.Parcelable

import com.alsatra.wellsitenavigatorusa.core.common.text.IdTextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.core.designsystem.data.StepperItem
import com.alsatra.wellsitenavigatorusa.core.ui.base.state.ScreenState

data class RecordInstructionState(
    val title: String = "",
    val description: String = "",
    val stepList: List<StepperItem> = defaultStepsList,
    val secondaryButtonText: TextResource = TextResource.plain(""),
    val primaryButtonText: TextResource = TextResource.plain(""),
    val currentStep: Int = 1,
    val playVoiceInstruction: Boolean = false,
    val enableAudio: Boolean = false,
    val permission: String? = null,
    val requestPermission: Boolean = false,
    val permissionMessage: TextResource? = null,
    val isPermissionPermanentlyDeclined: Boolean? = null,
    val isHazmatRoute: Boolean = false,
    val currentEditNoteData: EditNotesData? = null,
    override val isLoading: Boolean = false,
) : ScreenState, Parcelable {

    /**
     * Reads must follow the exact order of writeToParcel, since a Parcel has no field names and
     * one out-of-place read shifts every value after it.
     */
    constructor(parcel: Parcel) : this(
        title = parcel.readString() ?: "",
        description = parcel.readString() ?: "",
        // size followed by each step as a parcelable
        stepList = List(parcel.readInt()) {
            // The !! throws if an entry reads back as null; writeToParcel only writes the non-null
            // items of stepList.
            parcel.readParcelable<StepperItem>(StepperItem::class.java.classLoader)!!
        },
        secondaryButtonText = parcel.readParcelable(TextResource::class.java.classLoader)
            ?: TextResource.plain(""),
        primaryButtonText = parcel.readParcelable(TextResource::class.java.classLoader)
            ?: TextResource.plain(""),
        currentStep = parcel.readInt(),
        playVoiceInstruction = parcel.readInt() != 0,
        enableAudio = parcel.readInt() != 0,
        permission = parcel.readString(),
        requestPermission = parcel.readInt() != 0,
        permissionMessage = parcel.readParcelable(TextResource::class.java.classLoader),
        isPermissionPermanentlyDeclined = when (parcel.readInt()) {
            // Flag 1 means a second int holds the value, so true is stored as 1,1 and false as
            // 1,0. Any other flag, such as the 0 written for null, gives null without reading a
            // second int.
            1 -> parcel.readInt() != 0
            else -> null
        },
        isHazmatRoute = parcel.readInt() != 0,
        currentEditNoteData = when (parcel.readInt()) {
            // A nonzero flag hands the parcel to EditNotesData, which must read exactly what its
            // writeToParcel wrote so that isLoading comes from the right slot.
            0 -> null
            else -> EditNotesData(parcel)
        },
        isLoading = parcel.readInt() != 0
    )

    /**
     * Booleans are stored as 1 or 0 and read back as != 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(description)
        dest.writeInt(stepList.size)
        for (item in stepList) {
            dest.writeParcelable(item, flags)
        }
        dest.writeParcelable(secondaryButtonText, flags)
        dest.writeParcelable(primaryButtonText, flags)
        dest.writeInt(currentStep)
        dest.writeInt(if (playVoiceInstruction) 1 else 0)
        dest.writeInt(if (enableAudio) 1 else 0)
        dest.writeString(permission)
        dest.writeInt(if (requestPermission) 1 else 0)
        // Null is allowed here; writeParcelable records it and readParcelable in the constructor
        // returns null for it.
        dest.writeParcelable(permissionMessage, flags)
        when (isPermissionPermanentlyDeclined) {
            null -> dest.writeInt(0) // marks a null value
            else -> {
                dest.writeInt(1) // for proper deserialization next value as non-nullable boolean
                dest.writeInt(if (isPermissionPermanentlyDeclined) 1 else 0)
            }
        }
        dest.writeInt(if (isHazmatRoute) 1 else 0)
        when (currentEditNoteData) {
            null -> dest.writeInt(0) // marks a missing object
            else -> {
                dest.writeInt(1) // for proper deserialization next object is not null
                // Written inline instead of through writeParcelable, so no class name is stored
                // and the constructor calls EditNotesData(parcel) directly.
                currentEditNoteData.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(if (isLoading) 1 else 0)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecordInstructionState> {
            override fun createFromParcel(parcel: Parcel): RecordInstructionState {
                return RecordInstructionState(parcel)
            }

            override fun newArray(size: Int): Array<RecordInstructionState?> {
                return arrayOfNulls(size)
            }
        }

        // drawable icon and string resource ids for each instruction step
        private val defaultStepsList = listOf(
            StepperItem(2131231056, IdTextResource(2132082959)),
            StepperItem(2131231187, IdTextResource(2132083874)),
            StepperItem(2131231192, IdTextResource(2132083875)),
            StepperItem(2131231120, IdTextResource(2132083519))
        )
    }
}

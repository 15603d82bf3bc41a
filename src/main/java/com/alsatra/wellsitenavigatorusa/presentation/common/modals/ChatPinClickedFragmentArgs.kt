/*
 * Holds the single required argument of the pin sheet, a MarkerData, and converts it to and from a
 * Bundle or a SavedStateHandle under the key "marker", the key the sheet reads. Each direction
 * checks the MarkerData class itself, not the instance. Parcelable is tried first, then
 * Serializable. A class that is neither fails with UnsupportedOperationException. On reading, a
 * missing key or a null value is rejected with IllegalArgumentException, so a successfully built
 * instance always holds a marker.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerData
import java.io.Serializable
import androidx.navigation.NavArgs as DestinationArgs

data class ChatPinClickedFragmentArgs(
    val marker: MarkerData
) : DestinationArgs {
    /**
     * The annotation silences warnings on the casts below; the isAssignableFrom test before each
     * cast decides which one runs.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // If MarkerData is both Parcelable and Serializable, this branch wins and the value is
        // written as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(MarkerData::class.java)) {
            result.putParcelable("marker", this.marker as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MarkerData::class.java)) {
            result.putSerializable("marker", this.marker as Serializable)
        } else {
            // This depends only on the class, so when it applies every call fails the same way.
            throw UnsupportedOperationException(MarkerData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(MarkerData::class.java)) {
            // Uses the same Parcelable-then-Serializable order as toBundle, so both forms store
            // the same kind of value.
            result.set("marker", this.marker as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MarkerData::class.java)) {
            result.set("marker", this.marker as Serializable)
        } else {
            throw UnsupportedOperationException(MarkerData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatPinClickedFragmentArgs {
            // Gives the bundle this class's loader so it can rebuild the app's own marker class
            // when unmarshalling.
            bundle.setClassLoader(ChatPinClickedFragmentArgs::class.java.classLoader)
            val __marker : MarkerData?
            if (bundle.containsKey("marker")) {
                if (Parcelable::class.java.isAssignableFrom(MarkerData::class.java) ||
                        Serializable::class.java.isAssignableFrom(MarkerData::class.java)) {
                    // Reading the value happens only after the class check, so an unsupported
                    // class throws even when the key is present.
                    __marker = bundle.get("marker") as MarkerData?
                } else {
                    throw UnsupportedOperationException(MarkerData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected just like a missing key, only with a
                // different message.
                if (__marker == null) {
                    throw IllegalArgumentException(
                            "Argument \"marker\" is marked as non-null but was passed a null value."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"marker\" is missing and does not have an android:defaultValue")
            }
            return ChatPinClickedFragmentArgs(__marker)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ChatPinClickedFragmentArgs {
            val __marker : MarkerData?
            if (savedStateHandle.contains("marker")) {
                if (Parcelable::class.java.isAssignableFrom(MarkerData::class.java) ||
                        Serializable::class.java.isAssignableFrom(MarkerData::class.java)) {
                    // The expected type MarkerData? fixes the type of the get; no explicit cast is
                    // written.
                    __marker = savedStateHandle["marker"]
                } else {
                    throw UnsupportedOperationException(MarkerData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__marker == null) {
                    throw IllegalArgumentException(
                            "Argument \"marker\" is marked as non-null but was passed a null value"
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"marker\" is missing and does not have an android:defaultValue")
            }
            return ChatPinClickedFragmentArgs(__marker)
        }
    }
}

/*
 * Carries the sheet's single navigation argument, a nullable State stored under the key
 * initialState, to and from a Bundle or a SavedStateHandle. Each conversion checks at run time
 * whether State is Parcelable or Serializable, tries Parcelable first, and throws
 * UnsupportedOperationException when it is neither. The key itself is required. Reading from a
 * container without the key throws IllegalArgumentException, while a key mapped to null yields
 * args whose initialState is null.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.alsatra.wellsitenavigatorusa.domain.entities.state.State
import java.io.Serializable

data class SelectStateSheetModalFragmentArgs(
    val initialState: State?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a State implementing both interfaces is written with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(State::class.java)) {
            result.putParcelable("initialState", this.initialState as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(State::class.java)) {
            result.putSerializable("initialState", this.initialState as Serializable?)
        } else {
            throw UnsupportedOperationException(State::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Uses the same key and type checks as toBundle, so fromSavedStateHandle can read back what
     * this writes.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(State::class.java)) {
            result["initialState"] = this.initialState as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(State::class.java)) {
            result["initialState"] = this.initialState as Serializable?
        } else {
            throw UnsupportedOperationException(State::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectStateSheetModalFragmentArgs {
            // Sets the class loader before reading so that a Parcelable State can be unmarshalled
            // into its own class.
            bundle.setClassLoader(SelectStateSheetModalFragmentArgs::class.java.classLoader)
            val __initialState : State?
            if (bundle.containsKey("initialState")) {
                if (Parcelable::class.java.isAssignableFrom(State::class.java) ||
                    Serializable::class.java.isAssignableFrom(State::class.java)) {
                    // A stored value that is not a State makes this cast throw ClassCastException
                    // instead of yielding null.
                    __initialState = bundle.get("initialState") as State?
                } else {
                    throw UnsupportedOperationException(State::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // An empty Bundle, for example, lands here, while a Bundle holding initialState
                // mapped to null returns args with a null state.
                throw IllegalArgumentException("Required argument \"initialState\" is missing and does not have an android:defaultValue")
            }
            return SelectStateSheetModalFragmentArgs(__initialState)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                SelectStateSheetModalFragmentArgs {
            val __initialState : State?
            if (savedStateHandle.contains("initialState")) {
                if (Parcelable::class.java.isAssignableFrom(State::class.java) ||
                    Serializable::class.java.isAssignableFrom(State::class.java)) {
                    // The expected type State? is inferred from the declaration, so a null stored
                    // under the key is accepted just as in fromBundle.
                    __initialState = savedStateHandle["initialState"]
                } else {
                    throw UnsupportedOperationException(State::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"initialState\" is missing and does not have an android:defaultValue")
            }
            return SelectStateSheetModalFragmentArgs(__initialState)
        }
    }
}

/*
 * Describes navigation to the state-selection sheet, with the optional initial state as its only
 * argument. Each read of arguments builds a new Bundle under the key "initialState". Equality and
 * hashing depend only on initialState, so two actions carrying equal states compare equal.
 */
package com.alsatra.wellsitenavigatorusa.presentation.search

import android.os.Bundle
import android.os.Parcelable

import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.domain.entities.state.State

import java.io.Serializable

import androidx.navigation.NavDirections

class ToSelectStateSheetAction(val initialState: State?) : NavDirections {
    override val actionId: Int
        get() = R.id.to_selectStateSheet
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is checked first, so a State implementing both interfaces is stored as a
            // parcel, and a null initialState is stored as null under the key.
            if (Parcelable::class.java.isAssignableFrom(State::class.java)) {
                result.putParcelable("initialState", this.initialState as Parcelable?)
            } else {
                if (!Serializable::class.java.isAssignableFrom(State::class.java)) {
                    // When State implements neither interface, reading arguments throws even if
                    // initialState is null.
                    throw UnsupportedOperationException(
                        State::class.java
                            .name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                result.putSerializable("initialState", this.initialState as Serializable?)
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ToSelectStateSheetAction) {
            return false
        }
        return initialState == other.initialState
    }

    override fun hashCode(): Int {
        // A null state hashes to 0, which agrees with equals treating two null-state actions as
        // equal.
        return initialState?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ActionSearchFragmentToSelectStateSheetModalFragment(initialState=$initialState)"
    }
}

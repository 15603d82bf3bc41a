/*
 * Navigation directions for the action to the select-state sheet, carrying an optional State.
 * Equality and hashing depend only on initialState, so two instances with equal states compare
 * equal.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.domain.entities.state.State
import java.io.Serializable
import androidx.navigation.NavDirections

class SelectStateDirections(
            val initialState: State?,
    ) : NavDirections {

    override val actionId: Int get() = R.id.action_moreOptionsTabsFragment_to_selectStateSheetModalFragment

    override val arguments: Bundle get() {
        val result = Bundle()
        // The check is made against the State class, not the value, so a null initialState is
        // still stored under "initialState" as null. If State implements neither interface,
        // reading arguments throws UnsupportedOperationException every time.
        if (Parcelable::class.java.isAssignableFrom(State::class.java)) {
            result.putParcelable("initialState", this.initialState as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(State::class.java)) {
            result.putSerializable("initialState", this.initialState as Serializable?)
        } else {
            throw UnsupportedOperationException(State::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * @see Object.equals
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectStateDirections)
            return false
        if (this.initialState != other.initialState)
            return false
        return true
    }

    /**
     * @see Object.hashCode
     */
    override fun hashCode(): Int {
        // A null initialState hashes to 0, which matches equals treating two null states as equal.
        return initialState?.hashCode() ?: 0
    }

    /**
     * @see Object.toString
     */
    override fun toString(): String {
        return "ActionMoreOptionsTabsFragmentToSelectStateSheetModalFragment(" + "initialState=" + initialState + ")"
    }

}

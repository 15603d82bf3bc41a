/*
 * Describes the map screen's navigation action to the already-routing screen, packing one
 * AlreadyRoutingData into a Bundle for the destination. The navigation controller reads actionId
 * and arguments when this object is passed to navigate. Because equals and hashCode depend only on
 * that data, two directions carrying equal data are interchangeable.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.AlreadyRoutingData
import java.io.Serializable

class ActionMapFragmentToAlreadyRoutingFragment(
        val alreadyRoutingData: AlreadyRoutingData
) : NavDirections {
    override val actionId: Int = R.id.action_mapFragment_to_already_routing_fragment
    override val arguments: Bundle
        @Suppress("CAST_NEVER_SUCCEEDS")
        get() {
            val result = Bundle()
            // The type check runs on the declared class, not on the value, so every call takes the
            // same branch; Parcelable is tried first.
            if (Parcelable::class.java.isAssignableFrom(AlreadyRoutingData::class.java)) {
                result.putParcelable("already_routing_data", this.alreadyRoutingData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AlreadyRoutingData::class.java)) {
                result.putSerializable("already_routing_data", this.alreadyRoutingData as Serializable)
            } else {
                // Reached only if AlreadyRoutingData implements neither interface, and then every
                // read of arguments throws.
                throw UnsupportedOperationException(AlreadyRoutingData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionMapFragmentToAlreadyRoutingFragment) return false
        if (alreadyRoutingData != other.alreadyRoutingData) return false
        return true
    }

    override fun hashCode(): Int {
        return alreadyRoutingData.hashCode()
    }

    override fun toString(): String {
        return "ActionMapFragmentToAlreadyRoutingFragment(alreadyRoutingData=$alreadyRoutingData)"
    }
}

/*
 * Holds the navigation arguments for the role-selection sheet: the roles to list and an optional
 * earlier role name. toBundle and toSavedStateHandle write both values under the keys "jobsList"
 * and "previousRole". fromBundle and fromSavedStateHandle read those same keys back, so the
 * strings must match on both sides. Both readers require both keys to be present. previousRole may
 * be null, but a null jobsList or a missing key throws IllegalArgumentException.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.alsatra.wellsitenavigatorusa.domain.entities.user.Role

data class SelectRoleSheetModalFragmentArgs(
    val jobsList: Array<Role>,
    val previousRole: String?,
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Stored as a parcelable array; fromBundle casts each element back to Role when it reads
        // the array.
        result.putParcelableArray("jobsList", this.jobsList as Array<out Parcelable?>?)
        result.putString("previousRole", this.previousRole)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Unlike in toBundle, the array is stored as is, with no cast.
        result.set("jobsList", this.jobsList)
        result.set("previousRole", this.previousRole)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectRoleSheetModalFragmentArgs {
            // Set so that the parcelable roles are unmarshalled with this app's class loader.
            bundle.classLoader = SelectRoleSheetModalFragmentArgs::class.java.classLoader
            val __jobsList : Array<Role>?
            if (bundle.containsKey("jobsList")) {
                val __array = bundle.getParcelableArray("jobsList")
                // Each element is cast to Role, so an element of another type fails with
                // ClassCastException. A null array leaves __jobsList null, which the check below
                // rejects.
                __jobsList = __array?.map { it as Role }?.toTypedArray()
                if (__jobsList == null) {
                    throw IllegalArgumentException("Argument \"jobsList\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"jobsList\" is missing and does not have an android:defaultValue")
            }
            val __previousRole : String?
            if (bundle.containsKey("previousRole")) {
                // A present key with a null value is accepted; only a missing key is an error.
                __previousRole = bundle.getString("previousRole")
            } else {
                throw IllegalArgumentException("Required argument \"previousRole\" is missing and does not have an android:defaultValue")
            }
            return SelectRoleSheetModalFragmentArgs(__jobsList, __previousRole)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SelectRoleSheetModalFragmentArgs {
            val __jobsList : Array<Role>?
            if (savedStateHandle.contains("jobsList")) {
                // Read as Array<Parcelable> and then mapped element by element into a new
                // Array<Role>.
                val __array = savedStateHandle.get<Any?>("jobsList") as Array<Parcelable>?
                if (__array != null) {
                    __jobsList = __array.map { it as Role }.toTypedArray()
                } else {
                    __jobsList = null
                }
                if (__jobsList == null) {
                    throw IllegalArgumentException("Argument \"jobsList\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"jobsList\" is missing and does not have an android:defaultValue")
            }
            val __previousRole : String?
            if (savedStateHandle.contains("previousRole")) {
                // A present key whose value is not a String fails on this cast.
                __previousRole = savedStateHandle.get<Any?>("previousRole") as String?
            } else {
                throw IllegalArgumentException("Required argument \"previousRole\" is missing and does not have an android:defaultValue")
            }
            return SelectRoleSheetModalFragmentArgs(__jobsList, __previousRole)
        }
    }
}

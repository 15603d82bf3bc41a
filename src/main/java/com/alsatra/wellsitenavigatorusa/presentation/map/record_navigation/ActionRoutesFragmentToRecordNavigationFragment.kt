/*
 * Describes the navigation step from the routes screen to the record-navigation screen, carrying
 * an optional edit id and always passing startRecording as false. Equality and hashing depend only
 * on idEdit, so two directions with the same id count as equal.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.R

class ActionRoutesFragmentToRecordNavigationFragment(
    val idEdit: String?
) : NavDirections {

    override val actionId: Int = R.id.action_SecondFragment_to_recordNavigationFragment

    override val arguments: Bundle
        get() {
            return Bundle().apply {
                putString("idEdit", idEdit)
                putBoolean("startRecording", false)
            }
        }

    override fun equals(other: Any?): Boolean {
        return this === other ||
                (other is ActionRoutesFragmentToRecordNavigationFragment && idEdit == other.idEdit)
    }

    override fun hashCode(): Int {
        // A null idEdit hashes as 0 before the constant startRecording term is mixed in.
        var result = idEdit?.hashCode() ?: 0
        result = 31 * result + false.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionRoutesFragmentToRecordNavigationFragment(" +
                "idEdit=$idEdit, " +
                "startRecording=false" +
                ")"
    }
}

/*
 * Keeps two widgets of SettingsChangeRolesFragment in step with observed values. Kind 0 writes the
 * selected role's label onto binding.list as a Button, and any other kind shows or hides
 * binding.searchField as an EditText. Both kinds require the fragment to be added with a live
 * view, and a failed cast or update is logged rather than thrown.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.my_account

import timber.log.Timber
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.Observer
import com.alsatra.wellsitenavigatorusa.domain.entities.user.Role
import app.databinding.ConstraintBinding

class SettingsChangeRolesJobObserver(val fragment: SettingsChangeRolesFragment, val binding: ConstraintBinding, val kind: Int) : Observer<Any?> {
    override fun onChanged(any: Any?) {
        when (kind) {
            0 -> {
                val selectedRole : Role? = any as Role?
                if (fragment.isAdded && fragment.view != null) {
                    try {
                        (binding.list as Button).text = if (selectedRole != null) {
                            // Ids are compared case-insensitively: an id of "Other" lowercases to
                            // "other", matches, and shows "OTHER" instead of the role's function.
                            // A null role shows "No role".
                            if (selectedRole.id.lowercase() == "OTHER".lowercase()) {
                                "OTHER"
                            } else {
                                selectedRole.function
                            }
                        } else {
                            "No role"
                        }
                    } catch (e: Exception) {
                        Timber.tag("SettingsChangeRolesFragment.selectedJob").e(e)
                    }
                }
            }
            else -> {
                val otherJobSelected : Boolean = any as Boolean
                if (fragment.isAdded && fragment.view != null) {
                    try {
                        (binding.searchField as EditText).visibility = if (otherJobSelected) View.VISIBLE else View.GONE
                    } catch (e: Exception) {
                        Timber.tag("SettingsChangeRolesFragment.otherJobSelected").e(e)
                    }
                }
            }
        }
    }
}

/*
 * Handles observed values for SettingsChangeRolesFragment, one kind per instance. Kind 0 shows or
 * dismisses the progress dialog kept in fragment.dialog, and kinds 1 and 2 show error and success
 * toasts. Kind 3 navigates with the given NavDirections, kind 4 pops the back stack when true, and
 * any other kind hands the selected Role to the view model's selectRole. Every branch requires the
 * fragment to be added, and kinds 0 to 2 also need a live view. Each branch logs failures under
 * its own Timber tag.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.my_account

import timber.log.Timber
import helpers.FragmentHelper
import android.os.Build
import android.widget.Toast
import androidx.lifecycle.Observer
import com.alsatra.wellsitenavigatorusa.domain.entities.user.Role
import androidx.navigation.NavDirections

class SettingsChangeRolesFragmentObserver(val fragment: SettingsChangeRolesFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(any: Any?) {
        when (kind) {
            0 -> {
                val loading : Boolean = any as Boolean
                if (fragment.isAdded && fragment.view != null) {
                    try {
                        if (loading) {
                            // true stores a fresh dialog; false dismisses whatever dialog is
                            // currently stored and does nothing when that field is null.
                            fragment.dialog = FragmentHelper.showProgressDialog(fragment)
                        } else {
                            fragment.dialog?.let { it.dismiss() }
                        }
                    } catch (e: Exception) {
                        Timber.tag("SettingsChangeRolesFragment.loading").e(e)
                    }
                }
            }
            1 -> {
                val errorToast : String? = any as String?
                if (fragment.isAdded && fragment.view != null && errorToast != null) {
                    // The toast uses the view's context, which is reachable only while the view
                    // exists, as the guard above has just checked.
                    val context = fragment.view?.context
                    if (context != null) {
                        try {
                            // Shows the message on the main thread
                            if (Build.VERSION.SDK_INT >= 28) {
                                // The toast is posted on the main executor, so it may be emitted
                                // from any thread. Below API 28 it is shown directly.
                                context.mainExecutor.execute {
                                    Toast.makeText(context, errorToast, Toast.LENGTH_SHORT).show()
                                }
                            } else {
                                Toast.makeText(context, errorToast, Toast.LENGTH_SHORT).show()
                            }
                        } catch (e: Exception) {
                            Timber.tag("SettingsChangeRolesFragment.errorToast").e(e)
                        }
                    }
                }
            }
            2 -> {
                val successToast : String? = any as String?
                if (fragment.isAdded && fragment.view != null && successToast != null) {
                    val context = fragment.view?.context
                    if (context != null) {
                        try {
                            // The success toast is shown on the calling thread, with no API-level
                            // branch.
                            Toast.makeText(context, successToast, Toast.LENGTH_SHORT).show()
                        } catch (e: Exception) {
                            Timber.tag("SettingsChangeRolesFragment.successToast").e(e)
                        }
                    }
                }
            }
            3 -> {
                val navigate : NavDirections? = any as NavDirections?
                if (fragment.isAdded && navigate != null) {
                    try {
                        // Navigation exceptions, such as a direction unknown from the current
                        // destination, are logged here rather than thrown.
                        androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(navigate)
                    } catch (e: Exception) {
                        Timber.tag("SettingsChangeRolesFragment.navigate").e(e)
                    }
                }
            }
            4 -> {
                val leave : Boolean = any as Boolean
                if (fragment.isAdded) {
                    try {
                        // Only true leaves the screen; false is ignored.
                        if (leave) {
                            androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack()
                        }
                    } catch (e: Exception) {
                        Timber.tag("SettingsChangeRolesFragment.leave").e(e)
                    }
                }
            }
            else -> {
                val roleSelected : Role? = any as Role?
                if (fragment.isAdded) {
                    try {
                        // This branch needs only isAdded, not a view, and passes a null Role
                        // through to selectRole unchanged.
                        fragment.viewModel.selectRole(roleSelected)
                    } catch (e: Exception) {
                        Timber.tag("SettingsChangeRolesFragment.roleSelected").e(e)
                    }
                }
            }
        }
    }
}

/*
 * Reacts to observed LiveData values on behalf of SettingsChangePasswordFragment, with kind
 * picking which value one instance handles. Kinds 0 and 1 re-run applyValidationStates, and kinds
 * 2 and 3 show error and success toasts. Kind 4 opens or dismisses a progress dialog held in
 * passwordDialog, and any other kind pops the back stack when true. Each branch first checks that
 * the fragment is still added, and its UI work sits in try/catch so a failure is logged under a
 * branch-specific Timber tag.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.my_account

import timber.log.Timber
import android.os.Build
import android.widget.Toast
import androidx.lifecycle.Observer
import helpers.FragmentHelper

class SettingsChangePasswordFragmentObserver(val fragment: SettingsChangePasswordFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(any: Any?) {
        when (kind) {
            0 -> {
                // Any change, whether true, false or null, re-runs applyValidationStates. The call
                // is skipped when the fragment is detached or its binding is null.
                val newPasswordValidLength : Boolean? = any as Boolean?
                if (fragment.isAdded && fragment.binding != null) {
                    try {
                        fragment.applyValidationStates()
                    } catch (e: Exception) {
                        Timber.tag("SettingsChangePasswordFragment.newPasswordValidLength").e(e)
                    }
                }
            }
            1 -> {
                val passwordsMatch : Boolean? = any as Boolean?
                if (fragment.isAdded && fragment.binding != null) {
                    try {
                        fragment.applyValidationStates()
                    } catch (e: Exception) {
                        Timber.tag("SettingsChangePasswordFragment.passwordsMatch").e(e)
                    }
                }
            }
            2 -> {
                val errorToast : String? = any as String?
                if (fragment.isAdded && errorToast != null) {
                    try {
                        val context = fragment.context
                        // Below API 28 the error toast is shown directly.
                        if (context != null) {
                            // Shows the message on the main thread
                            if (Build.VERSION.SDK_INT >= 28) {
                                context.mainExecutor.execute {
                                    Toast.makeText(context, errorToast, Toast.LENGTH_SHORT).show()
                                }
                            } else {
                                Toast.makeText(context, errorToast, Toast.LENGTH_SHORT).show()
                            }
                        }
                    } catch (e: Exception) {
                        Timber.tag("SettingsChangePasswordFragment.errorToast").e(e)
                    }
                }
            }
            3 -> {
                val successToast : String? = any as String?
                if (fragment.isAdded && successToast != null) {
                    try {
                        // Unlike the error branch, this toast is shown directly on the calling
                        // thread, and a null context skips it silently.
                        fragment.context?.let { Toast.makeText(it, successToast, Toast.LENGTH_SHORT).show() }
                    } catch (e: Exception) {
                        Timber.tag("SettingsChangePasswordFragment.successToast").e(e)
                    }
                }
            }
            4 -> {
                val loading : Boolean = any as Boolean
                if (fragment.isAdded) {
                    try {
                        if (loading) {
                            fragment.passwordDialog = FragmentHelper.showProgressDialog(fragment)
                        } else {
                            // false dismisses the dialog last stored in passwordDialog; a null
                            // field makes false a no-op.
                            fragment.passwordDialog?.let { it.dismiss() }
                        }
                    } catch (e: Exception) {
                        Timber.tag("SettingsChangePasswordFragment.loading").e(e)
                    }
                }
            }
            else -> {
                val leave : Boolean = any as Boolean
                if (fragment.isAdded) {
                    try {
                        // false leaves the screen in place; only true pops the back stack through
                        // the fragment's NavController.
                        if (leave) {
                            androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack()
                        }
                    } catch (e: Exception) {
                        Timber.tag("SettingsChangePasswordFragment.leave").e(e)
                    }
                }
            }
        }
    }
}

/*
 * Turns a value emitted by a LiveData into a UI action on the account-settings fragment, with the
 * action chosen by the integer type given at construction. Types 0 and 1 show the value as a long
 * or short toast, type 2 shows or dismisses a loading dialog, and any other type leaves the screen
 * when the value is true. The loading branch writes the dialog into the fragment's own dialog
 * field, so a later false can dismiss the same instance. Each branch checks that the fragment is
 * still attached and catches and logs any exception, so a late emission does not crash.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.my_account

import timber.log.Timber
import android.os.Build
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import helpers.FragmentHelper

/**
 * One instance handles one stream, so the type must match what that stream emits: String for 0 and
 * 1, Boolean for all others, or the cast below throws a ClassCastException.
 */
class SettingsChangeMyAccountObserver(val fragment: SettingsChangeMyAccountFragment, val type: Int) : Observer<Any>
{
    override fun onChanged(value: Any)
    {
        // Any type other than 0, 1 or 2 (for example 3 or 7) falls through to the navigate-up
        // branch.
        when (type)
        {
            0 ->
            {
                // The nullable cast lets a null message through without a throw; it is then
                // skipped by the null check below.
                val message = value as String?
                if (fragment.isAdded && fragment.view != null && message != null)
                {
                    // The toast uses the view's context, so nothing is shown once the view has
                    // gone and the context is null.
                    fragment.view?.context?.let()
                    {
                        try
                        {
                            // The toast is posted through the context's main executor from API 28; older devices show it directly.
                            if (Build.VERSION.SDK_INT >= 28)
                            {
                                it.mainExecutor.execute { Toast.makeText(it, message, Toast.LENGTH_LONG).show() }
                            }
                            else
                            {
                                Toast.makeText(it, message, Toast.LENGTH_LONG).show()
                            }
                        }
                        catch (e: Exception)
                        {
                            Timber.tag("SettingsChangeMyAccountFragment.errorToast").e(e)
                        }
                    }
                }
            }
            1 ->
            {
                val message = value as String?
                if (fragment.isAdded && fragment.view != null && message != null)
                {
                    fragment.view?.context?.let()
                    {
                        try
                        {
                            Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
                        }
                        catch (e: Exception)
                        {
                            Timber.tag("SettingsChangeMyAccountFragment.successToast").e(e)
                        }
                    }
                }
            }
            2 ->
            {
                // This cast is to a non-null Boolean, so a null emission here throws before the
                // try block.
                val isLoading = value as Boolean
                if (fragment.isAdded && fragment.view != null)
                {
                    try
                    {
                        if (isLoading)
                        {
                            // The new dialog replaces the stored one, so two true values in a row
                            // leave the first dialog with no reference to dismiss it.
                            fragment.dialog = FragmentHelper.showLoadingDialog(fragment)
                        }
                        else
                        {
                            // A false with no stored dialog does nothing because of the safe call.
                            fragment.dialog?.dismiss()
                        }
                    }
                    catch (e: Exception)
                    {
                        Timber.tag("SettingsChangeMyAccountFragment.loading").e(e)
                    }
                }
            }
            else ->
            {
                val success = value as Boolean
                // Only the attached check is made here, not the view check, and a false value does
                // nothing.
                if (fragment.isAdded && success)
                {
                    try
                    {
                        fragment.findNavController().navigateUp()
                    }
                    catch (e: Exception)
                    {
                        Timber.tag("SettingsChangeMyAccountFragment.leave").e(e)
                    }
                }
            }
        }
    }
}

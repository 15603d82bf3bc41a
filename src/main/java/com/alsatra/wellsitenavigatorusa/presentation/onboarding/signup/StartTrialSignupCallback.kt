/*
 * Applies view model output and sign-in results to the trial signup fragment, chosen by kind.
 * Kinds 0 and 1 set the email and password field error states. Kind 2 starts the Google sign-in
 * intent, kind 3 navigates with a guard, kind 4 shows a toast and any other kind toggles a loading
 * dialog. Kinds 0 and 1 return early when the binding or its field view is null, so updates
 * arriving without a binding do nothing.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup

import android.widget.Toast
import android.content.Intent
import android.os.Build
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText
import helpers.FragmentHelper

class StartTrialSignupCallback(
    @JvmField val fragment: StartTrialSignupFragment,
    @JvmField val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?): Unit = when (kind) {
        0 -> run repeat@{
            val emailValid = (p1 as Boolean?)
            val b = fragment
            val binding = b.binding ?: return@repeat Unit
            val container = (binding.container) as WellsiteEditText? ?: return@repeat Unit
            // A null value counts as invalid, so the field keeps its error until a true arrives.
            if (true == emailValid) {
                container.state = WellsiteEditText.State.DEFAULT
                container.setErrorText("")
            } else {
                container.state = WellsiteEditText.State.ERROR
                container.setErrorText(b.getString(2132083054))
            }
            Unit
        }
        1 -> run repeat@{
            val b = fragment
            // The argument is ignored; the state is read from passwordValid, and a missing value
            // is treated as invalid.
            val isValidAndMatched = (b.viewModel.passwordValid.value as Boolean?) ?: false
            val binding = b.binding ?: return@repeat Unit
            val container = (binding.recyclerView) as WellsiteEditText? ?: return@repeat Unit
            if (!isValidAndMatched) {
                val msg = b.getString(2132083538)
                container.state = WellsiteEditText.State.ERROR
                container.setErrorText(msg)
            } else {
                container.state = WellsiteEditText.State.DEFAULT
                container.setErrorText("")
            }
            Unit
        }
        2 -> {
            val intent = (p1 as Intent)
            val b = fragment
            b.startActivityForResult(intent, b.googleSignInRequestCode)
            Unit
        }
        3 -> {
            val directions = (p1 as NavDirections)
            val navController = NavHostFragment.findNavController(fragment)
            try {
                val destination = navController.currentDestination
                // The lookup throws the same IllegalArgumentException that navigate raises for an
                // unknown action, so one handler covers both.
                if (destination?.getAction(directions.actionId) == null) {
                    throw IllegalArgumentException("Action " + directions.actionId + " for " + directions + " is not found")
                }
                navController.navigate(directions)
            } catch (e: IllegalArgumentException) {
                // Navigation to an action unknown to the current destination is ignored
            }
            Unit
        }
        4 -> {
            val message = (p1 as String)
            val ctx = fragment.requireContext()
            // Context.getMainExecutor exists only from API 28, so older devices show it directly.
            if (Build.VERSION.SDK_INT >= 28) {
                ctx.mainExecutor.execute { Toast.makeText(ctx, message, Toast.LENGTH_LONG).show() }
            } else {
                Toast.makeText(ctx, message, Toast.LENGTH_LONG).show()
            }
            Unit
        }
        else -> {
            val isLoading = (p1 as Boolean)
            val b = fragment
            if (isLoading) {
                // The dialog is kept on the fragment so that a later false can dismiss it. When no
                // dialog was stored, the dismiss call is skipped.
                b.dialog = FragmentHelper.showLoadingDialog(b)
            } else {
                b.dialog?.dismiss()
            }
            Unit
        }
    }
}

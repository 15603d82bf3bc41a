/*
 * Reacts to LiveData values on the favorites screen, with type choosing how each value is used.
 * Type 0 navigates with the activity's nav controller, and type 1 sends a broadcast Intent. Type 2
 * shows or dismisses the sync confirmation dialog, and any other type shows or dismisses the
 * progress dialog. Both dialogs are kept on the fragment so that a later false value can dismiss
 * them.
 */
package com.alsatra.wellsitenavigatorusa.presentation.favorites

import android.app.AlertDialog
import android.content.Intent
import android.view.LayoutInflater
import androidx.lifecycle.Observer
import com.alsatra.wellsitenavigatorusa.R
import app.databinding.TextPairBinding
import helpers.FragmentHelper
import appcontext.AppContextProvider
import androidx.navigation.NavDirections

class FavoritesLiveDataObserver(
    private val fragment: FavoritesFragment,
    private val type: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val directions = value as NavDirections?
                val activity = fragment.requireActivity()
                val controller = AppContextProvider.findNavController(activity)
                // A null NavDirections throws NullPointerException here.
                controller.navigate(directions!!)
            }

            1 -> {
                val intent = value as Intent?
                val activity = fragment.activity
                if (activity != null) {
                    // The broadcast is skipped when the fragment is detached, but a null Intent
                    // throws.
                    activity.sendBroadcast(intent!!)
                }
            }

            2 -> {
                // The cast throws on a null value, so this LiveData must always carry true or
                // false.
                val showDialog = value as Boolean
                if (showDialog) {
                    val dialogBinding = TextPairBinding.inflate(LayoutInflater.from(fragment.requireContext()))
                    // Whatever the feature state, the second option always uses listener type 1;
                    // only the first option's text and listener type depend on featureEnabled.
                    dialogBinding.vSecondText.setOnClickListener(FavoritesClickListener2(fragment, 1))
                    // The first option depends on whether the feature is already enabled
                    if (fragment.viewModel.featureEnabled) {
                        dialogBinding.vFirstText.text = dialogBinding.vFirstText.context.getString(R.string.confirm_sync_setup)
                        dialogBinding.vFirstText.setOnClickListener(FavoritesClickListener2(fragment, 2))
                    } else {
                        dialogBinding.vFirstText.text = dialogBinding.vFirstText.context.getString(R.string.confirm_sync_upgrade)
                        dialogBinding.vFirstText.setOnClickListener(FavoritesClickListener2(fragment, 3))
                    }
                    val builder = AlertDialog.Builder(fragment.requireContext())
                    builder.setView(dialogBinding.root)
                    // The dialog cannot be cancelled, so it closes only when one of the options
                    // dismisses it or false is posted.
                    builder.setCancelable(false)
                    // Each true value builds a new dialog and overwrites the stored reference.
                    fragment.confirmDialog = builder.create()
                    fragment.confirmDialog!!.show()
                } else {
                    fragment.confirmDialog?.dismiss()
                    // Clearing the reference means a repeated false value does nothing.
                    fragment.confirmDialog = null
                }
            }

            else -> {
                val showProgress = value as Boolean
                if (showProgress) {
                    // Each true value replaces the stored progress dialog with a newly shown one.
                    fragment.progressDialog = FragmentHelper.showProgressDialog(fragment)
                } else {
                    fragment.progressDialog?.dismiss()
                }
            }
        }
    }
}

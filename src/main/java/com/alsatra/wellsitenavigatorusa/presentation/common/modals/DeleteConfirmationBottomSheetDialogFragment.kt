/*
 * A confirmation sheet. The layout is inflated directly and wrapped in a one-line ViewBinding, so
 * there are no typed view fields and the two buttons are found by id. Cancel only navigates up.
 * Confirm starts the delete on the IO dispatcher, and the sheet closes from the delete's
 * completion callback.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding

import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityViewModel
import com.alsatra.wellsitenavigatorusa.presentation.favorites.FavoritesViewModel
import com.alsatra.wellsitenavigatorusa.presentation.favorites.deleteFavorite
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Asks before the favorite "markerId", filed in more than one folder, is deleted from every folder;
 * the favorites list reloads once the delete is done and the sheet closes.
 */
class DeleteConfirmationBottomSheetDialogFragment : BottomSheetModalFragment<ViewBinding>() {
    /**
     * The binding's root is the inflated sheet layout itself, and the attach flag is passed
     * straight to inflate.
     */
    override val bindingProvider: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding
        get() = { inflater, parent, attach ->
            val root = inflater.inflate(R.layout.delete_confirmation_bottom_sheet, parent, attach)
            ViewBinding { root }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this sheet, so this FavoritesViewModel and its viewModelScope end when the
        // sheet is destroyed, not when the favorites screen is.
        val viewModel = ViewModelProvider(this)[FavoritesViewModel::class.java]
        val activityViewModel = ViewModelProvider(requireActivity())[BaseActivityViewModel::class.java]
        view.findViewById<View>(R.id.cancel_button).setOnClickListener { findNavController().navigateUp() }
        view.findViewById<View>(R.id.confirm_button).setOnClickListener {
            // The coroutine runs in the favorites view model's scope rather than the view's, so
            // the delete does not depend on the sheet's view still existing.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                // The "markerId" argument is required, and the !! throws if the sheet was opened
                // without it. The completion lambda runs only after deleteFavorite calls it back.
                viewModel.deleteFavorite(requireArguments().getString("markerId")!!) {
                    // The activity-scoped view model is told to set route drawing active before
                    // the sheet navigates up.
                    activityViewModel.setRouteDrawingActive()
                    findNavController().navigateUp()
                }
            }
        }
    }
}

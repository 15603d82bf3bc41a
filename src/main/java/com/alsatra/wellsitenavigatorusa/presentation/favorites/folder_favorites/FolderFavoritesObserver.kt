/*
 * Routes a live-data value into the fragment according to a numeric type. A favorites list goes to
 * the adapter, and navigation directions go to the activity's or the fragment's nav controller. An
 * intent is broadcast, a boolean shows or dismisses the loading dialog, and any other type reloads
 * the favorites. Each branch casts data to the type it expects.
 */
package com.alsatra.wellsitenavigatorusa.presentation.favorites.folder_favorites

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyLocation
import com.alsatra.wellsitenavigatorusa.common.extensions.showLoadingDialog
import appcontext.AppContextProvider

class FolderFavoritesObserver(private val fragment: FolderFavoritesFragment, private val type: Int): Observer<Any?> {

    override fun onChanged(data: Any?) {
        when (type) {
            0 -> {
                (data as List<MyLocation>?)?.let { itList ->
                    fragment.adapter.submitList(itList)
                }
            }
            1 -> { data as NavDirections; AppContextProvider.findNavController(fragment.requireActivity()).navigate(data) }
            2 -> { data as NavDirections; fragment.findNavController().navigate(data) }
            3 -> { data as Intent; fragment.activity?.sendBroadcast(data) }
            4 -> {
                (data as Boolean).let {
                    // The dialog is stored so a later false value can dismiss it.
                    if (it) fragment.loadingDialog = fragment.showLoadingDialog()
                    else fragment.loadingDialog?.dismiss()
                }
            }
            else -> fragment.viewModel.loadFavorites()
        }
    }
}

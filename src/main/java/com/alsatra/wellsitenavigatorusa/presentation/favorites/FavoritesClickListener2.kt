package com.alsatra.wellsitenavigatorusa.presentation.favorites

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController

/**
 * Clicks on the favorites screen itself: 0 the toolbar's back image, 1 to 3 the options of the
 * sync dialog (1 closes it, 2 and 3 confirm the setup or the upgrade and reload), and any other
 * kind the selection button, which hands the checked favorites back to the screen that asked.
 */
class FavoritesClickListener2(
    private val fragment: FavoritesFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> fragment.findNavController().popBackStack()
            1 -> fragment.viewModel.hasLayersEvents.value = false
            2, 3 -> {
                fragment.viewModel.hasLayersEvents.value = false
                fragment.viewModel.checkFavorites()
                fragment.viewModel.loadFavoriteFolderSections()
            }
            else -> {
                val result = Bundle()
                result.putParcelableArrayList(
                    "BROADCAST_FAVORITES_NORMAL_LIST",
                    fragment.viewModel.favoriteFolders
                )
                result.putParcelableArrayList(
                    "BROADCAST_FAVORITES_FOLDER_LIST",
                    fragment.viewModel.favoriteMarkers
                )
                fragment.setFragmentResult("BROADCAST_SHARE_FAVORITES", result)
                fragment.findNavController().popBackStack()
            }
        }
    }
}

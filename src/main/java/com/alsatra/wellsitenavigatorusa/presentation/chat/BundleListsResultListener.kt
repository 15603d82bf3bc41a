/*
 * Loads the lists that another screen returns through the fragment result API into the chat
 * fragment's view model, then runs the matching follow-up calls. The selector is set at
 * construction and picks which lists are read. Selector 0 takes the shared pins and their custom
 * folders. Any other value takes the favorites and the favorite folders.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarkerFolderData
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.FavoriteFolderData
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.FavoriteNormalData
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerData

class BundleListsResultListener(
    val f: ChatFragment,
    val selector: Int,
) : FragmentResultListener {
    override fun onFragmentResult(
        requestKey: String,
        bundle: Bundle,
    ) {
        when (selector) {
            0 -> {
                // Both lists are stored before the calls below run, so those calls see the new
                // lists. A key missing from the bundle yields null, and the cast to a non-null
                // ArrayList then throws.
                f.viewModel.markerList =
                    bundle.getParcelableArrayList<MarkerData>("BROADCAST_PINS_LIST_SHARED") as ArrayList<MarkerData>

                f.viewModel.customFolderList = bundle
                    .getParcelableArrayList<CustomMarkerFolderData>("BROADCAST_PINS_FOLDER_LIST_SHARED")
                    as ArrayList<CustomMarkerFolderData>

                f.sendMarkers()
                f.sendCustomFolders()
            }

            else -> {
                f.viewModel.favoriteList = bundle.getParcelableArrayList<FavoriteNormalData>(
                    "BROADCAST_FAVORITES_NORMAL_LIST",
                ) as ArrayList<FavoriteNormalData>

                f.viewModel.favoriteFolderList =
                    bundle.getParcelableArrayList<FavoriteFolderData>(
                        "BROADCAST_FAVORITES_FOLDER_LIST",
                    ) as ArrayList<FavoriteFolderData>

                f.fetchFavorites()
                f.scheduleFavorites()
            }
        }
    }
}

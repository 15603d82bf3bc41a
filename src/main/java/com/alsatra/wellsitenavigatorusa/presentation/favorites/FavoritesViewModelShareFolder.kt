/*
 * Builds a short share link for a favorites folder off the main thread. The folder's favorites are
 * mapped to ShareFavorite entries that each carry their marker's entrances, serialized with gson,
 * and encoded as UTF-8 and then Base64. The encoded text is stored with the folder name, layer id
 * and share-folder action as Branch link control parameters. The generated URL is handed to
 * callback.
 */
package com.alsatra.wellsitenavigatorusa.presentation.favorites

import android.util.Base64
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.alsatra.wellsitenavigatorusa.common.utils.DeepLinkHandler
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.ShareFavorite
import com.alsatra.wellsitenavigatorusa.data.entities.entrance.Entrance
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.LinkProperties
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun FavoritesViewModel.onShareFolderClicked(
    folderId: Long,
    folderName: String,
    selectedLayer: String,
    callback: (String) -> Unit
) {
    viewModelScope.launch(Dispatchers.IO) {
        // A null result becomes an empty list, so an empty folder still yields a link whose
        // payload is an empty JSON array.
        val sharedData =
            favoriteSectionsDatabaseRepository.getFavoritesForFolder(folderId).orEmpty().map { favorite ->
                ShareFavorite(
                    favorite.markerId.toString(),
                    favorite.nickname,
                    favorite.color,
                    favoriteLayerRepository.getEntrancesByMarkerId(favorite.markerId.toString()) as List<Entrance>?
                )
            }
        val sharedDataString = gson.toJson(sharedData)

        // The NO_WRAP flag used below keeps the Base64 text free of line breaks, so it fits in one
        // link parameter.
        val sharedDataToEncode = sharedDataString.toByteArray(charset("UTF-8"))

        // Sending side
        val sharedDataBase64 = Base64.encodeToString(sharedDataToEncode, Base64.NO_WRAP)
        Gson()
        val name = folderName
        val branchObject = BranchUniversalObject()

        // Parameters to be included in the link
        val linkProperties = LinkProperties()
            .addControlParameter(DeepLinkHandler.Key.NAME.value, name)
            .addControlParameter(DeepLinkHandler.Key.FAVORITES.value, sharedDataBase64)
            .addControlParameter(DeepLinkHandler.Key.LAYER_ID.value, selectedLayer)
            .addControlParameter(
                DeepLinkHandler.Key.ACTION.value,
                DeepLinkHandler.Feature.SHARE_FOLDER.value
            )

        // Only the url argument of the result is forwarded to callback; the second argument is not
        // inspected.
        branchObject.generateShortUrl(
            app.applicationContext,
            linkProperties
        ) { url, _ ->
            callback(url)
        }
    }
}

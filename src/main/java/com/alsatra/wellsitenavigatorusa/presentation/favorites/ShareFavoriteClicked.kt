/*
 * Builds a share deep link for a favorite on the IO dispatcher. The marker's entrance ids are
 * serialized to JSON and Base64-encoded. They are then passed with the marker id, nickname, color
 * value and layer to DeepLinkHelper, which receives the caller's callback.
 */
package com.alsatra.wellsitenavigatorusa.presentation.favorites

import android.util.Base64
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.common.utils.DeepLinkHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun FavoritesViewModel.onShareFavoriteClicked(
    markerId: String,
    nickname: String,
    color: FavoriteColors,
    selectedLayer: String,
    callback: (String?, String) -> Unit
) {
    // The entrances are read off the main thread, as the folder screen's share does.
    viewModelScope.launch(Dispatchers.IO) {
        val ids = favoriteLayerRepository.getEntrancesByMarkerId(markerId)

        // Null or empty entrances become an empty string, which Base64-encodes to an empty string.
        val idsJson = if (ids.isNullOrEmpty()) {
            ""
        } else {
            gson.toJson(ids)
        }


        // NO_WRAP keeps the encoded value on one line with no trailing newline.
        val base64EncodedIdsJson =
            Base64.encodeToString(idsJson.toByteArray(), Base64.NO_WRAP)

        Gson()
        DeepLinkHelper.shareFavoriteLink(
            markerId = markerId,
            nickname = nickname,
            color = color.value,
            layer = selectedLayer,
            entrances = base64EncodedIdsJson,
            context = app.applicationContext,
            callback = callback
        )
    }
}

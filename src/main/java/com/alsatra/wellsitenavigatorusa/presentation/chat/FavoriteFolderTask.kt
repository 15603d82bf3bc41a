/*
 * Timer task that, when it runs, asks the chat view model for one favorite's gates folder.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import com.alsatra.wellsitenavigatorusa.data.entities.favorite.FavoriteNormalData
import java.util.ArrayList
import java.util.TimerTask

class FavoriteFolderTask(
    private val fragment: ChatFragment,
    private val favorites: ArrayList<FavoriteNormalData>,
    private val index: Int
) : TimerTask() {
    override fun run() {
        // The list is indexed only when the timer fires, so an index that is out of range by then
        // throws.
        fragment.viewModel.getGatesFolder(
            favorites[index].id,
        )
    }
}

/*
 * Puts one of two one-argument behaviours behind a Function1, chosen by type. Type 0 passes a
 * loaded list, which may be null, to
 * FavoritesViewModel$loadFavoriteFolderSections$1$1.onListLoaded with the owner cast to the view
 * model. Any other type works as a predicate on folder ids.
 */
package com.alsatra.wellsitenavigatorusa.presentation.favorites

import com.alsatra.wellsitenavigatorusa.data.entities.favorite.FavoriteFolderData
import kotlin.jvm.functions.Function1

class FavoriteFolderFunction(
    private val owner: Any,
    private val type: Int
) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        return when (type) {
            // The owner cast throws ClassCastException if this instance was built with the wrong
            // owner for its type.
            0 -> `FavoritesViewModel$loadFavoriteFolderSections$1$1`.onListLoaded(
                owner as FavoritesViewModel,
                obj as List<*>?
            )

            else -> {
                // Matches the folder with the same id as the captured one
                val folder = obj as FavoriteFolderData
                folder.id == (owner as FavoriteFolderData).id
            }
        }
    }
}

/*
 * Exposes the list, update and create favorite-folder calls of ApiServiceHolder.service as
 * stateless suspend functions. Each adds "Bearer " to the caller's token and passes bodies through
 * unchanged.
 */
package com.alsatra.wellsitenavigatorusa.data.repositories

import api3.ApiServiceHolder
import com.alsatra.wellsitenavigatorusa.data.entities.folder.AddFolderBody
import com.alsatra.wellsitenavigatorusa.data.entities.folder.UpdateFolderBody

object FolderRepository2 {

    /**
     * Must be called from a coroutine. The return type is inferred from the service method, so
     * changing that signature changes this one.
     */
    @JvmStatic
    suspend fun getFolders(token: String) =
        ApiServiceHolder.service.getFavoriteFolders(
            "Cache-Control",
            "Bearer $token"
        )

    @JvmStatic
    suspend fun updateFolder(token: String, body: UpdateFolderBody) =
        ApiServiceHolder.service.updateFavoriteFolder(
            "Cache-Control",
            "Bearer $token",
            body
        )

    @JvmStatic
    suspend fun createFolder(token: String, body: AddFolderBody) =
        ApiServiceHolder.service.addFavoriteFolder(
            "Cache-Control",
            "Bearer $token",
            body
        )
}

/*
 * Creates, updates and deletes custom folders on the server through the shared API service. Every
 * call sends "Cache-Control" first, then "Bearer " plus the access token, and returns the
 * service's response as it comes.
 */
package com.alsatra.wellsitenavigatorusa.data.repositories

import api3.ApiServiceHolder
import com.alsatra.wellsitenavigatorusa.data.entities.custom_folder.AddCustomFolderBody
import com.alsatra.wellsitenavigatorusa.data.entities.custom_folder.UpdateCustomFolderBody

object CustomFolderRepository {

    suspend fun addCustomFolder(
        accessToken: String,
        body: AddCustomFolderBody
    ) = ApiServiceHolder.service.addCustomFolder(
        "Cache-Control",
        "Bearer " + accessToken,
        body
    )

    suspend fun updateCustomFolder(
        accessToken: String,
        body: UpdateCustomFolderBody
    ) = ApiServiceHolder.service.updateCustomFolder(
        "Cache-Control",
        "Bearer " + accessToken,
        body
    )

    /**
     * Deletes by the numeric folder id alone, with no body.
     */
    suspend fun deleteCustomFolder(
        accessToken: String,
        folderId: Int
    ) = ApiServiceHolder.service.deleteCustomFolder(
        "Cache-Control",
        "Bearer " + accessToken,
        folderId
    )
}

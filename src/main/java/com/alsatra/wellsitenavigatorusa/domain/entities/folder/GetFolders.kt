/*
 * Pairs a list of folders with a success flag, and neither value may be null.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.folder

data class GetFolders(
    val data: List<FolderData>,
    val success: Boolean
)

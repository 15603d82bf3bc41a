/*
 * Invokes the callback with the given flag and does nothing else.
 */
package com.alsatra.wellsitenavigatorusa.presentation.favorites

internal suspend fun notifyFavoriteFolderCallback(callback: (Boolean) -> Unit, isInOneFolder: Boolean) {
    callback(isInOneFolder)
}

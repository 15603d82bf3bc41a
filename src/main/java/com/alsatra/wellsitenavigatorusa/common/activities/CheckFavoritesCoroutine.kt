/*
 * Suspend wrapper that hands the view model's application context to
 * FetchUtils.checkFavoritesAndFolders.
 */
package com.alsatra.wellsitenavigatorusa.common.activities

import com.alsatra.wellsitenavigatorusa.common.utils.FetchUtils

class CheckFavoritesCoroutine(private val model: BaseActivityViewModel) {
    suspend fun run() {
        FetchUtils.checkFavoritesAndFolders(model.app.applicationContext)
    }
}

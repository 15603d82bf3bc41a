/*
 * Wraps FetchUtils.checkEntrances in a suspend run() that passes the view model's application
 * context.
 */
package com.alsatra.wellsitenavigatorusa.common.activities

import com.alsatra.wellsitenavigatorusa.common.utils.FetchUtils

class CheckEntrancesCoroutine(private val model: BaseActivityViewModel) {
    suspend fun run() {
        FetchUtils.checkEntrances(model.app.applicationContext)
    }
}

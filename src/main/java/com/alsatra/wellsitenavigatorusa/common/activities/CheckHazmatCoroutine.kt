/*
 * Suspend wrapper that hands the view model's application context to FetchUtils.checkHazmat.
 */
package com.alsatra.wellsitenavigatorusa.common.activities

import com.alsatra.wellsitenavigatorusa.common.utils.FetchUtils

class CheckHazmatCoroutine(private val model: BaseActivityViewModel) {
    suspend fun run() {
        FetchUtils.checkHazmat(model.app.applicationContext)
    }
}

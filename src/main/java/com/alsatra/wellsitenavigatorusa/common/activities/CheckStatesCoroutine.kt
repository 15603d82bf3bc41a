/*
 * Suspend wrapper that hands the view model's application context to FetchUtils.checkStates.
 */
package com.alsatra.wellsitenavigatorusa.common.activities

import com.alsatra.wellsitenavigatorusa.common.utils.FetchUtils

class CheckStatesCoroutine(private val model: BaseActivityViewModel) {
    suspend fun run() {
        FetchUtils.checkStates(model.app.applicationContext)
    }
}

/*
 * Sends a popup modal's id and a day count to the API, with the access token as a Bearer
 * authorization value, and returns the raw response body.
 */
package com.alsatra.wellsitenavigatorusa.common.activities

import api3.ApiServiceHolder
import com.alsatra.wellsitenavigatorusa.data.repositories.ApiAccountRepositoryImpl
import okhttp3.ResponseBody

internal suspend fun updatePopupModalDate(
    apiAccountRepository: ApiAccountRepositoryImpl,
    accessToken: String,
    popupModalId: String,
    days: Int
): ResponseBody {
    return ApiServiceHolder.service.updatePopupModalDate(
        "Cache-Control",
        "Bearer $accessToken",
        popupModalId,
        days
    )
}

/*
 * Sends a popup modal's id and a new status string to the API, with the access token as a Bearer
 * authorization value, and returns the raw response body.
 */
package com.alsatra.wellsitenavigatorusa.common.activities

import api3.ApiServiceHolder
import com.alsatra.wellsitenavigatorusa.data.repositories.ApiAccountRepositoryImpl
import okhttp3.ResponseBody

internal suspend fun updatePopupModalStatus(
    apiAccountRepository: ApiAccountRepositoryImpl,
    accessToken: String,
    popupModalId: String,
    status: String
): ResponseBody {
    return ApiServiceHolder.service.updatePopupModalStatus(
        "Cache-Control",
        "Bearer $accessToken",
        popupModalId,
        status
    )
}

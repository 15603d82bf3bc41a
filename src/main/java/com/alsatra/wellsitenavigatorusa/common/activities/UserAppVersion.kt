/*
 * Reports an app version and platform to the backend, sending the access token as a bearer header;
 * any exception is logged and swallowed, so callers never see a failure.
 */
package com.alsatra.wellsitenavigatorusa.common.activities

import logging.ExceptionLogger
import api3.ApiServiceHolder
import com.alsatra.wellsitenavigatorusa.data.repositories.AuthRepository
import com.alsatra.wellsitenavigatorusa.domain.entities.user.UserAppVersionBody

internal suspend fun userAppVersion(apiAuthRepository: AuthRepository, accessToken: String) {
    try {
        ApiServiceHolder.service.reportAppVersion(
            "Cache-Control",
            "Bearer $accessToken",
            UserAppVersionBody("6.6.6", "Android")
        )
    } catch (e: Exception) {
        ExceptionLogger.log("BaseActivityVM", e)
    }
}

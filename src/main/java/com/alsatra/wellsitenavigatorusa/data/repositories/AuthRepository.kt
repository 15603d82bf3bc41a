/*
 * Forwards password changes and email checks to the shared API service.
 */
package com.alsatra.wellsitenavigatorusa.data.repositories

import api3.ApiServiceHolder
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.ChangePasswordBody
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.CheckEmailBody

object AuthRepository {
    /**
     * Sends the token as a Bearer header along with the body, and returns the response unmapped.
     */
    suspend fun changePassword(accessToken: String, body: ChangePasswordBody) =
        ApiServiceHolder.service.changePassword(
            "Cache-Control",
            "Bearer " + accessToken,
            body
        )

    /**
     * Needs no token: it sends only the first header argument and the body.
     */
    suspend fun checkEmail(body: CheckEmailBody) =
        ApiServiceHolder.service.checkEmail(
            "Cache-Control",
            body
        )
}

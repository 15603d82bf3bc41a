/*
 * Sends the stored permission request through the shared API service, authorized by a bearer value
 * built from the access token.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import api3.ApiServiceHolder
import com.alsatra.wellsitenavigatorusa.domain.entities.user.ConsentSMSResponse
import com.alsatra.wellsitenavigatorusa.domain.entities.user.PermissionRequest
import retrofit2.Response

internal class ConsentSmsPermissionAction(
    private val accessToken: String,
    private val request: PermissionRequest,
) {
    /**
     * HTTP error codes come back as an unsuccessful Response, not an exception, so the caller must
     * check it.
     */
    suspend operator fun invoke(): Response<ConsentSMSResponse> {
        return ApiServiceHolder.service.updateAccessPermissions(
            noCache = "Cache-Control",
            authProp = "Bearer " + accessToken,
            permissionRequest = request,
        )
    }
}

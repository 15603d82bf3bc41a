/*
 * Wraps account calls on the shared API service. Each call sends "Cache-Control" as its first
 * argument, and most also send "Bearer " plus the given token. Some responses are mapped to domain
 * models through aliased mapper imports.
 */
package com.alsatra.wellsitenavigatorusa.data.repositories

import api3.ApiServiceHolder
import com.alsatra.wellsitenavigatorusa.data.entities.mapper.toDomainModel as toProfileDomainModel
import com.alsatra.wellsitenavigatorusa.data.entities.mapper.toDomainModel as toSubscriptionDomainModel
import com.alsatra.wellsitenavigatorusa.data.entities.mapper.toUserRolesResponse
import com.alsatra.wellsitenavigatorusa.domain.entities.user.SettingsBody

/**
 * Unlike AccountRepositoryImpl, these calls go through the shared ApiServiceHolder.service. They
 * return the mapped result directly, without turning it into a result.
 */
class ApiAccountRepositoryImpl {

    suspend fun profile(token: String) = ApiServiceHolder.service.getUserProfile(
        "Cache-Control",
        "Bearer " + token
    ).toProfileDomainModel()

    /**
     * Sends no token, only the first header argument.
     */
    suspend fun roles() = ApiServiceHolder.service.getUserRoles("Cache-Control").toUserRolesResponse()

    suspend fun userSubscriptionStatus(token: String) = ApiServiceHolder.service.getSubscriptionStatus(
        "Cache-Control",
        "Bearer " + token
    ).toSubscriptionDomainModel()

    /**
     * Returns the service's response as it comes, without mapping it.
     */
    suspend fun getReferralLink(authenticationToken: String) = ApiServiceHolder.service.getReferralLink(
        "Cache-Control",
        "Bearer " + authenticationToken
    )

    companion object {
        // Sits in the companion, so it is called on the class as
        // ApiAccountRepositoryImpl.updateSettings, with no instance.
        suspend fun updateSettings(
            accessToken: String,
            settingsBody: SettingsBody
        ) = ApiServiceHolder.service.updateSettings(
            "Cache-Control",
            "Bearer " + accessToken,
            settingsBody
        )
    }

}

/*
 * Fetches account data through ApiService, maps each reply to a domain model and wraps that model
 * as a Flow with asFlow.
 */
package com.alsatra.wellsitenavigatorusa.data.repositories

import api3.ApiService
import com.alsatra.wellsitenavigatorusa.data.entities.mapper.toDomainModel
import com.alsatra.wellsitenavigatorusa.data.entities.mapper.toDomainModel as toProfileDomainModel
import com.alsatra.wellsitenavigatorusa.data.entities.mapper.toDomainModel as toSubscriptionDomainModel
import com.alsatra.wellsitenavigatorusa.data.extensions.asFlow

class AccountRepositoryImpl(private val apiService: ApiService) {
    /**
     * No user token is taken here, so the header is sent as the literal "Bearer null".
     */
    suspend fun getStates() = apiService.getStates("Cache-Control", "Bearer null").toDomainModel().asFlow()

    suspend fun profile(token: String) = apiService.getUserProfile(
        "Cache-Control",
        "Bearer " + token
    ).toProfileDomainModel().asFlow()

    suspend fun userSubscriptionStatus(token: String) = apiService.getSubscriptionStatus(
        "Cache-Control",
        "Bearer " + token
    ).toSubscriptionDomainModel().asFlow()

}

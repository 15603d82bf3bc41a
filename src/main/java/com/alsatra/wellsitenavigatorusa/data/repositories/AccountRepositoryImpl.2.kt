package com.alsatra.wellsitenavigatorusa.data.repositories

import api3.ApiService as AlsaTraApi
import com.alsatra.wellsitenavigatorusa.data.entities.mapper.toDomainModel as toProfileDomainModel
import com.alsatra.wellsitenavigatorusa.data.entities.mapper.toDomainModel as toSubscriptionDomainModel
import navigation.Navigation

/**
 * Both mappers are the same imported name under two aliases. Kotlin still picks the overload by
 * receiver type, so each alias only names the intent at its call site.
 */
class AccountRepositoryImpl(private val apiService: AlsaTraApi) {

    suspend fun profile(token: String) = Navigation.wrap(apiService.getUserProfile(
        "Cache-Control",
        "Bearer " + token
    ).toProfileDomainModel())

    suspend fun userSubscriptionStatus(token: String) = Navigation.wrap(apiService.getSubscriptionStatus(
        "Cache-Control",
        "Bearer " + token
    ).toSubscriptionDomainModel())

}

package com.alsatra.wellsitenavigatorusa.data.repositories

import com.alsatra.wellsitenavigatorusa.data.entities.mapper.toDomainModel
import util.asSuccess

class AccountRepositoryImpl(private val apiService: ApiService) {
    /**
     * The header values are passed as literal strings, so this request carries no user token.
     */
    suspend fun getStates() = apiService.getStates("Cache-Control", "Bearer null").toDomainModel().asSuccess()
}

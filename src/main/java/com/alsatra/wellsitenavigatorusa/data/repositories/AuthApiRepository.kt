/*
 * Logs a user in through the API, either with Google or with regular credentials; each method maps
 * the domain LoginBody to the API body, sends it, and maps the reply to a login result.
 */
package com.alsatra.wellsitenavigatorusa.data.repositories

import api3.ApiService as AlsaTraApi
import com.alsatra.wellsitenavigatorusa.data.entities.mapper.toApiLoginBody
import com.alsatra.wellsitenavigatorusa.data.entities.mapper.toLoginResult
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.LoginBody

class AuthApiRepository(private val api: AlsaTraApi) {
    suspend fun loginGoogle(body: LoginBody) =
        api.loginWithGoogle("Cache-Control", body = body.toApiLoginBody())
            .toLoginResult()

    suspend fun loginRegular(body: LoginBody) =
        api.login("Cache-Control", body = body.toApiLoginBody())
            .toLoginResult()
}

package com.alsatra.wellsitenavigatorusa.data.repositories

import api3.ApiServiceHolder
import com.alsatra.wellsitenavigatorusa.data.entities.mapper.toApiLoginBody
import com.alsatra.wellsitenavigatorusa.data.entities.mapper.toLoginResponse
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.LoginBody
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.LoginResponse

/**
 * Implements AuthRepository by forwarding each login kind to the shared ApiServiceHolder.service;
 * it keeps no state of its own.
 */
class ApiAuthRepositoryImpl : AuthRepository {

    override suspend fun loginFacebook(body: LoginBody): LoginResponse {

        // Maps the domain body to the API request shape before the call; the same mapper serves
        // all three logins.
        val request = body.toApiLoginBody()

        // Any exception the service throws reaches the caller uncaught, since nothing here wraps
        // the call.
        val resp = ApiServiceHolder.service.loginWithFacebook(
            "Cache-Control",
            request
        )
        return resp.toLoginResponse()
    }

    override suspend fun loginGoogle(body: LoginBody): LoginResponse {

        val request = body.toApiLoginBody()

        val resp = ApiServiceHolder.service.loginWithGoogle(
            "Cache-Control",
            request
        )
        return resp.toLoginResponse()
    }

    override suspend fun loginRegular(body: LoginBody): LoginResponse {

        val request = body.toApiLoginBody()

        // The same fixed "Cache-Control" string goes first on every call, and the reply passes
        // through the shared toLoginResponse mapper.
        val resp = ApiServiceHolder.service.login(
            "Cache-Control",
            request
        )
        return resp.toLoginResponse()
    }
}

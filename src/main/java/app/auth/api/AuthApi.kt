/*
 * Retrofit service with two suspend POST calls, mobile SSO login and email check, each returning a
 * Retrofit Response so callers read the status code instead of catching an exception on error
 * codes.
 */
package app.auth.api

import app.network.dto.CheckEmailApiResponse
import app.network.dto.CheckEmailRequestData
import app.network.dto.SSOMobileLoginApiResponse
import app.network.dto.SSOMobileLoginRequestData

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthApi {
    @POST("v3/sso/mobile/login") suspend fun login(
        @Body body: SSOMobileLoginRequestData
    ): Response<SSOMobileLoginApiResponse>

    @POST("v1/auth/check_email") suspend fun checkEmail(
        @Body body: CheckEmailRequestData
    ): Response<CheckEmailApiResponse>
}

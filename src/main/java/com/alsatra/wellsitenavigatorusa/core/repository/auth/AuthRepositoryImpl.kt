/*
 * Turns the server's replies to an email check and to an SSO mobile login into result objects that
 * callers can branch on. Each public method builds a request object and makes one call on the
 * Retrofit source. It then checks the reply in a fixed order: HTTP status, whether a body is
 * present, the body's success flag, and finally the data payload. For non-2xx replies, the error
 * body is decoded as the same response type to recover the server's code and message. The private
 * fromValue extension maps error names to CheckEmailErrorCode for checkEmail only; SSO errors keep
 * the raw string.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.auth

import com.alsatra.wellsitenavigatorusa.domain_model.auth.AuthFlowStartMethod
import com.alsatra.wellsitenavigatorusa.domain_model.auth.AuthMethod
import com.alsatra.wellsitenavigatorusa.domain_model.auth.AuthProvider
import com.alsatra.wellsitenavigatorusa.domain_model.auth.CheckEmailErrorCode
import app.auth.api.AuthApi as AuthRetrofitSource
import app.network.dto.CheckEmailApiResponse
import app.network.dto.CheckEmailRequestData
import app.network.dto.SSOMobileLoginApiResponse
import app.network.dto.SSOMobileLoginRequestData
import kotlinx.serialization.json.Json
import app.auth.CheckEmailError
import app.auth.CheckEmailResult
import app.auth.CheckEmailState
import app.auth.CheckEmailSuccess
import app.auth.SsoError
import app.auth.SsoLoginResponse
import app.auth.SsoLoginResult
import app.auth.SsoSuccess

/**
 * Keeps no state of its own between calls, so each call to either method stands alone.
 */
class AuthRepositoryImpl(
    private val authRetrofitSource: AuthRetrofitSource,
    private val authMapper: AuthRepository
) {
    /**
     * Converts every outcome to a CheckEmailState. It still throws if the method or provider is
     * unknown.
     */
    suspend fun checkEmail(
        email: String,
        method: AuthFlowStartMethod
    ): CheckEmailState {
        // The start method goes to the server by its name, not as an object.
        val request = CheckEmailRequestData(email, method.name)

        // Nothing here catches exceptions from the call itself, so they reach the caller
        // unchanged.
        val response = authRetrofitSource.checkEmail(request)

        return if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                if (body.success) {
                    // Validate checkEmailData availability
                    val data = body.data
                    if (data != null) {
                        // Upper-casing makes the match case-insensitive, so "sso" or "Sso" both
                        // give AuthMethod.SSO. Any other value throws instead of producing a
                        // CheckEmailError.
                        val authMethod = when (data.method.uppercase()) {
                            "CREDENTIALS" -> AuthMethod.CREDENTIALS
                            "SOCIAL" -> AuthMethod.SOCIAL
                            "SSO" -> AuthMethod.SSO
                            "REGISTRATION" -> AuthMethod.REGISTRATION
                            else -> throw IllegalArgumentException("Unknown auth method: ${data.method}")
                        }

                        // A null provider stays null in the result. A present provider must name
                        // one of the three listed, case-insensitively; for example, "apple" gives
                        // APPLE, and anything else throws.
                        val provider = data.provider?.let { prov ->
                            when (prov.uppercase()) {
                                "GOOGLE" -> AuthProvider.GOOGLE
                                "FACEBOOK" -> AuthProvider.FACEBOOK
                                "APPLE" -> AuthProvider.APPLE
                                else -> throw IllegalArgumentException("Unknown auth provider: $prov")
                            }
                        }

                        val result = CheckEmailResult(
                            isInUse = data.isInUse,
                            method = authMethod,
                            redirectUrl = data.redirectUrl,
                            provider = provider
                        )
                        CheckEmailSuccess(result)
                    } else {
                        // A reply that is marked successful but has no data counts as a failure
                        // with the UNKNOWN code.
                        CheckEmailError(
                            code = CheckEmailErrorCode.UNKNOWN,
                            message = "Invalid response from server",
                            title = "Error"
                        )
                    }
                } else {
                    // Unlike the method parsing above, fromValue matches entry names exactly. A
                    // null code or one in different letter case becomes UNKNOWN rather than
                    // throwing.
                    val errorCode = CheckEmailErrorCode.fromValue(body.error ?: "")
                    val errorMessage = body.message ?: "An error occurred"
                    CheckEmailError(
                        code = errorCode,
                        message = errorMessage,
                        title = body.title ?: "Error"
                    )
                }
            } else {
                // A 2xx reply with no body gets its own message, so callers can tell it apart from
                // a body that is missing its data.
                CheckEmailError(
                    code = CheckEmailErrorCode.UNKNOWN,
                    message = "Empty response from server",
                    title = "Error"
                )
            }
        } else {
            // Handle HTTP error response
            val errorBody = response.errorBody()?.string()

            // Unknown keys are ignored so that extra fields in the error payload do not fail
            // decoding. A missing or undecodable error body gives no payload, so the code is
            // UNKNOWN and the message is empty.
            val errorResponse = try {
                Json { ignoreUnknownKeys = true }.decodeFromString(
                    CheckEmailApiResponse.serializer(),
                    errorBody ?: ""
                )
            } catch (e: IllegalArgumentException) {
                null
            }
            // The same exact-name rule applies here, so a payload without an error field still
            // gives UNKNOWN.
            val errorCode = CheckEmailErrorCode.fromValue(errorResponse?.error ?: "")

            // The "Network Error" title marks non-2xx replies. Failures inside a 2xx reply use
            // "Error" or the server's own title instead.
            CheckEmailError(
                code = errorCode,
                message = errorResponse?.message ?: "",
                title = "Network Error"
            )
        }
    }

    /**
     * Exchanges an SSO code for session details, following the same branch order as checkEmail. No
     * server value is parsed into an enum here, so reply content alone does not make this method
     * throw.
     */
    suspend fun ssoMobileLogin(code: String): SsoLoginResponse {
        val request = SSOMobileLoginRequestData(code)

        val response = authRetrofitSource.login(request)

        return if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                if (body.success) {
                    // Validate data availability
                    val data = body.data
                    if (data != null) {
                        val result = SsoLoginResult(
                            sessionToken = data.sessionToken,
                            userId = data.id,
                            isBusiness = data.business,
                            hasStripeSubscription = data.hasStripeSubscription ?: false,
                            allowSmsNotification = data.allowSMSNotification,
                            email = data.email
                        )
                        SsoSuccess(result)
                    } else {
                        SsoError(
                            errorCode = "UNKNOWN",
                            message = "Invalid response from server",
                            title = "Error"
                        )
                    }
                } else {
                    // The server's error code passes through as a raw string. Only a null code is
                    // replaced with "UNKNOWN".
                    SsoError(
                        errorCode = body.error ?: "UNKNOWN",
                        message = body.message ?: "An error occurred",
                        title = body.title ?: "Error"
                    )
                }
            } else {
                SsoError(
                    errorCode = "UNKNOWN",
                    message = "Empty response from server",
                    title = "Error"
                )
            }
        } else {
            // Handle HTTP error response
            val errorBody = response.errorBody()?.string()

            // This has the same decoding behaviour as checkEmail. An absent or undecodable error
            // body still produces SsoError, with the "UNKNOWN" code.
            val errorResponse = try {
                Json { ignoreUnknownKeys = true }.decodeFromString(
                    SSOMobileLoginApiResponse.serializer(),
                    errorBody ?: ""
                )
            } catch (e: IllegalArgumentException) {
                null
            }

            // The title here is "Network Error" for the same reason as in checkEmail. The message
            // stays empty when no payload could be read.
            SsoError(
                errorCode = errorResponse?.error ?: "UNKNOWN",
                message = errorResponse?.message ?: "",
                title = "Network Error"
            )
        }
    }
}

/** The error code the server names; a missing or unknown name is UNKNOWN. */
private fun CheckEmailErrorCode.Companion.fromValue(value: String): CheckEmailErrorCode =
    CheckEmailErrorCode.entries.firstOrNull { it.name == value } ?: CheckEmailErrorCode.UNKNOWN

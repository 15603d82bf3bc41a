/*
 * Maps login requests and responses between the API and domain layers. Outgoing credentials become
 * an API body, and incoming login data becomes domain login data. A login response can be read in
 * two ways: one keeps it as a Retrofit Response with a converted body, and the other collapses it
 * into an AppResult, turning any failure into a user-facing message through setCustomErrorMessage.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.mapper

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.alsatra.wellsitenavigatorusa.data.entities.user.ApiLoginBody
import com.alsatra.wellsitenavigatorusa.data.entities.user.ApiLoginData
import com.alsatra.wellsitenavigatorusa.data.entities.user.ApiLoginResponse
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.LoginBody
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.LoginData
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.LoginResult
import com.alsatra.wellsitenavigatorusa.domain.entities.error.ErrorResponse
import app.util.holder.AppResult
import retrofit2.Response
import java.io.IOException

fun ApiLoginResponse.toLoginResponse(): LoginResult {
    return LoginResult(
        data = data.toLoginData(),
        status = status
    )
}

/**
 * Keeps the status code and raw metadata and changes only the body type; a 2xx with no body
 * keeps its success status and carries a null body.
 */
fun Response<ApiLoginResponse>.toLoginResponse(): Response<LoginResult> {
    return if (isSuccessful) {
        Response.success<LoginResult>(
            body()?.toLoginResponse(),
            raw().newBuilder().build()
        )
    } else {
        Response.error(
            code(),
            errorBody()!!
        )
    }
}

/**
 * Email, password and the social login fields are copied unchanged, so a field that is null in the
 * domain body stays null in the request.
 */
fun LoginBody.toApiLoginBody(): ApiLoginBody {
    return ApiLoginBody(
        email = this.email,
        password = this.password,
        googleId = googleId,
        facebookId = facebookId,
        socialToken = socialToken
    )
}

fun ApiLoginData.toLoginData(): LoginData {
    return LoginData(
        id = id,
        sessionToken = sessionToken,
        business = business,
        allowSMSNotification = allowSMSNotification
    )
}

/**
 * Success needs both a 2xx status and a body; a 2xx with no body falls into the failure branch,
 * where errorBody() is null, so the message becomes "Error: " followed by the HTTP reason phrase.
 */
fun Response<ApiLoginResponse>.toLoginResult(): AppResult<LoginResult> {
    return if (isSuccessful && body() != null) {
        AppResult.Success(body()!!.toLoginResponse())
    } else {
        // The error body is read as a string, which consumes it, and then parsed as ErrorResponse;
        // malformed JSON yields null instead of throwing.
        val errorResponse: ErrorResponse? = errorBody()?.string()?.let {
            try {
                Gson().fromJson(it, ErrorResponse::class.java)
            } catch (e: IOException) {
                null
            } catch (e: JsonParseException) {
                null
            }
        }
        val errorMessage = setCustomErrorMessage(errorResponse)
        AppResult.Failure(errorMessage ?: "Error: ${message()}")
    }
}

/**
 * Example: an error of "INVALID_LOGIN" becomes "Invalid credentials. Please try again." Any other
 * error code is returned as it is, and a null response gives null, so the caller falls back to the
 * reason phrase.
 */
private fun setCustomErrorMessage(response: ErrorResponse?): String? {
    return when (response?.error) {
        "USER_NOT_EXISTS_GOOGLE_ID" -> "Email already registered. Please log in using your email and password."
        "INVALID_LOGIN" -> "Invalid credentials. Please try again."
        else -> response?.error
    }
}

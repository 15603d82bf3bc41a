/*
 * Turns an error body returned by the server into a user-facing message. parseFromResponse reads
 * the Retrofit response's error body as text and passes it to parse, which uses Gson to map the
 * JSON "error" field onto errorId. Both return null when the body is missing or cannot be parsed.
 * message then matches errorId against the enum constant names and picks a string resource. It
 * resolves that resource through the application context obtained from AppContextProvider.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.error

import appcontext.AppContextProvider
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.alsatra.wellsitenavigatorusa.R
import retrofit2.Response

data class ApiError(
    @SerializedName("error")
    val errorId: String
) {
    /**
     * Constant names double as the server's error codes, since message compares them by name.
     */
    enum class ApiErrorTypes {
        INVALID_PARAMETERS,
        TOKEN_REQUIRED,
        TOKEN_EXPIRED,
        EMAIL_NOT_EXISTS,
        EMAIL_EXISTS,
        INVALID_PASSWORD,
        PASSWORDS_DONT_MATCH,
        INCORRECT_PASSWORD,
        CREDENTIALS_MISMATCH,
        USER_NOT_EXISTS_GOOGLE_ID,
        GOOGLE_ID_EXISTS,
        USER_NOT_EXISTS_APPLE_ID,
        APPLE_ID_EXISTS,
        USER_NOT_EXISTS_FACEBOOK_ID,
        FACEBOOK_ID_EXISTS,
        NOT_FOUND,
        LAYER_UNAVAILABLE_FOR_USER,
        VERSION_MISMATCH,
        INVALID_PAYLOAD,
        INVALID_TRANSACTION,
        NOT_AUTHORIZED,
        INVALID_LOGIN,
        UPDATE_REQUIRED,
        NO_APP_ACCESS
    }

    val message: String
        get() {
            // The match is exact and case-sensitive. For example, "TOKEN_EXPIRED" finds
            // TOKEN_EXPIRED, while "token_expired" or an unlisted code gives null.
            val apiError = ApiErrorTypes.values().firstOrNull { it.name == errorId }
            // Several codes share a message: the three *_ID_EXISTS codes, the three
            // USER_NOT_EXISTS_* codes, and INCORRECT_PASSWORD together with INVALID_LOGIN.
            val messageId = when (apiError) {
                ApiErrorTypes.INVALID_PARAMETERS -> R.string.message_invalid_parameters
                ApiErrorTypes.EMAIL_EXISTS -> R.string.message_email_exists
                ApiErrorTypes.EMAIL_NOT_EXISTS -> R.string.message_email_not_exists
                ApiErrorTypes.NOT_AUTHORIZED -> R.string.message_not_authorized
                ApiErrorTypes.NOT_FOUND -> R.string.message_not_found
                ApiErrorTypes.NO_APP_ACCESS -> R.string.message_no_access
                ApiErrorTypes.INVALID_PASSWORD -> R.string.message_invalid_password
                ApiErrorTypes.TOKEN_EXPIRED -> R.string.message_token_expired
                ApiErrorTypes.LAYER_UNAVAILABLE_FOR_USER -> R.string.message_layer_unavailable
                ApiErrorTypes.TOKEN_REQUIRED -> R.string.message_token_required
                ApiErrorTypes.VERSION_MISMATCH -> R.string.message_version_mismatch
                ApiErrorTypes.PASSWORDS_DONT_MATCH -> R.string.message_password_dont_match
                ApiErrorTypes.CREDENTIALS_MISMATCH -> R.string.message_credentials_mismatch
                ApiErrorTypes.INCORRECT_PASSWORD -> R.string.message_wrong_password
                ApiErrorTypes.FACEBOOK_ID_EXISTS -> R.string.message_account_id_exists
                ApiErrorTypes.APPLE_ID_EXISTS -> R.string.message_account_id_exists
                ApiErrorTypes.GOOGLE_ID_EXISTS -> R.string.message_account_id_exists
                ApiErrorTypes.USER_NOT_EXISTS_FACEBOOK_ID -> R.string.message_user_not_exists
                ApiErrorTypes.USER_NOT_EXISTS_APPLE_ID -> R.string.message_user_not_exists
                ApiErrorTypes.USER_NOT_EXISTS_GOOGLE_ID -> R.string.message_user_not_exists
                ApiErrorTypes.INVALID_PAYLOAD -> R.string.message_invalid_payload
                ApiErrorTypes.INVALID_LOGIN -> R.string.message_wrong_password
                ApiErrorTypes.INVALID_TRANSACTION -> R.string.message_invalid_transaction
                ApiErrorTypes.UPDATE_REQUIRED -> R.string.message_update_required
                // Any unrecognized code falls back to the generic server error text.
                null -> R.string.error_server
            }

            // The text is looked up on every read of message rather than stored.
            return AppContextProvider.getApplication().applicationContext.getString(messageId)
        }

    companion object {
        /**
         * A single Gson instance is shared by every parse call.
         */
        private val gson = Gson()

        /**
         * A null input returns null without calling Gson. Malformed JSON throws, which is caught
         * here: its stack trace is printed and null is returned.
         */
        fun parse(data: String?): ApiError? {
            return try {
                if (data != null) {
                    gson.fromJson(data, ApiError::class.java)
                } else null
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        fun <T> parseFromResponse(response: Response<T>): ApiError? {
            // errorBody() can be null, in which case parse receives null. string() reads the whole
            // body as text.
            return parse(response.errorBody()?.string())
        }
    }
}

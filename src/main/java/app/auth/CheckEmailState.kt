package app.auth

import com.alsatra.wellsitenavigatorusa.domain_model.auth.AuthMethod
import com.alsatra.wellsitenavigatorusa.domain_model.auth.AuthProvider
import com.alsatra.wellsitenavigatorusa.domain_model.auth.CheckEmailErrorCode

/** The outcome of checking an e-mail address: how that account signs in, or the server's error. */
sealed class CheckEmailState

data class CheckEmailSuccess(val result: CheckEmailResult) : CheckEmailState()

data class CheckEmailError(val code: CheckEmailErrorCode, val message: String, val title: String) : CheckEmailState() {
    val errorCode: CheckEmailErrorCode get() = code
}

data class CheckEmailResult(
    val isInUse: Boolean,
    val method: AuthMethod,
    val redirectUrl: String?,
    val provider: AuthProvider?,
)

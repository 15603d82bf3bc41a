package app.auth

/** The outcome of an SSO mobile login: the session it opened, or the server's error. */
sealed class SsoLoginResponse

data class SsoSuccess(val result: SsoLoginResult) : SsoLoginResponse()

data class SsoError(val errorCode: String, val message: String, val title: String) : SsoLoginResponse()

data class SsoLoginResult(
    val sessionToken: String,
    val userId: Int,
    val isBusiness: Boolean,
    val hasStripeSubscription: Boolean,
    val allowSmsNotification: Boolean,
    val email: String,
)

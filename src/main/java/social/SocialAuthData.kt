package social

/**
 * The Google account's id and id token that a social sign-up sends in place of a password.
 */
data class SocialAuthData(
    val googleId: String?,
    val socialToken: String?
)

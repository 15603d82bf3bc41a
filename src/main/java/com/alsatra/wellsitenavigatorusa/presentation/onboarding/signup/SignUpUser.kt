package com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup

/**
 * The details a sign-up carries on to the phone page: the names and, for a Google sign-up, the
 * Google id and id token. An email sign-up carries none of them.
 */
data class SignUpUser(
    val firstName: String? = null,
    val lastName: String? = null,
    val googleId: String? = null,
    val socialToken: String? = null,
)

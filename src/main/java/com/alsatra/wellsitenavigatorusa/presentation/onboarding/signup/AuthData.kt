package com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup

/**
 * A signed-in account as the start-trial screen reads it: the user's email.
 */
data class AuthData(val user: User) {
    data class User(val email: String)
}

/*
 * Login-screen event carrying the email and password for a credential sign-in.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.login

data class DoRegularLogin(
    val email: String,
    val password: String
) : LoginComponentMarker

/*
 * Login-screen event that carries the new text of the email field.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.login

data class EmailChanged(val email: String) : LoginComponentMarker

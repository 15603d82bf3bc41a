/*
 * Login event carrying an SSO code as a string.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.login

data class SSOCodeReceived(val code: String) : LoginComponentMarker

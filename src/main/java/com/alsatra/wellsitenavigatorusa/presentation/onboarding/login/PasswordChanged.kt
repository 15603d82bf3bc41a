/*
 * Login event holding an edited password, applied by LoginStateUpdater.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.login

data class PasswordChanged(val password: String) : LoginComponentMarker

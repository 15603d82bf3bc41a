package com.alsatra.wellsitenavigatorusa.presentation.onboarding.login

/** Login screen clicks that carry no data; the events with data have their own files. */
object GoogleSignInClicked : LoginComponentMarker

object ForgotPasswordClicked : LoginComponentMarker

object SignUpClicked : LoginComponentMarker

/** The SSO button: opens the SSO sheet. */
object WebLoginClicked : LoginComponentMarker

package com.alsatra.wellsitenavigatorusa.sso.ui

/**
 * The SSO sheet's continue button: check the typed address and open the SSO page.
 */
object AddViewAnnotationAction : SsoMarker

/*
 * Carries the raw text the user typed into the e-mail field.
 */
package com.alsatra.wellsitenavigatorusa.sso.ui

data class EmailTextChanged(val email: String) : SsoMarker

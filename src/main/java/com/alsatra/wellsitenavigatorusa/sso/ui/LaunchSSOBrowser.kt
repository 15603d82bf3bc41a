package com.alsatra.wellsitenavigatorusa.sso.ui

/**
 * One-off effect carrying the SSO redirect URL to open in a custom tab.
 */
data class LaunchSSOBrowser(val url: String) : UiEffect

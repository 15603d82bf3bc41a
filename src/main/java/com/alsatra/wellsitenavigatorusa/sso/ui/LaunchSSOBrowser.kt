/*
 * Effect asking the UI to open the given SSO address in a browser.
 */
package com.alsatra.wellsitenavigatorusa.sso.ui

import app.util.sentinel.RouteListAction as UiEffect

data class LaunchSSOBrowser(val url: String) : UiEffect

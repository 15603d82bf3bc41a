package com.alsatra.wellsitenavigatorusa.sso.ui.web

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import com.alsatra.wellsitenavigatorusa.sso.ui.LaunchSSOBrowser
import app.util.sentinel.RouteListAction as UiEffect

/**
 * Holds the context and the connected client used to launch custom tabs.
 * @param context the context used to bind the custom tabs service
 */
public class CustomTabsLauncher(
    public val context: Context
) {

    /**
     * The client, set once the custom tabs service is connected.
     */
    public var customTabsClient: CustomTabsClient? = null

    /** Opens the SSO page of a [LaunchSSOBrowser] effect in a custom tab; other effects are ignored. */
    public fun launch(effect: UiEffect) {
        if (effect is LaunchSSOBrowser) {
            val session = customTabsClient?.newSession(null)
            CustomTabsIntent.Builder(session).build().launchUrl(context, Uri.parse(effect.url))
        }
    }
}

package com.alsatra.wellsitenavigatorusa.sso.ui.web

import android.content.Context
import n.d_2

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
    public var customTabsClient: d_2? = null
}

/*
 * Receives the bind result for a CustomTabsLauncher. On connect it stores the client, warms up the
 * browser (ignoring RemoteException) and opens a session; on disconnect it clears the client, so
 * later launches build intents without a session.
 */
package com.alsatra.wellsitenavigatorusa.sso.ui.web

import android.content.ComponentName
import android.os.RemoteException
import androidx.browser.customtabs.CustomTabsClient

class CustomTabsServiceConnection(
    val launcher: CustomTabsLauncher
) : androidx.browser.customtabs.CustomTabsServiceConnection() {

    override fun onCustomTabsServiceConnected(
        name: ComponentName,
        client: CustomTabsClient
    ) {
        launcher.customTabsClient = client
        try {
            client.warmup(0L)
        } catch (e: RemoteException) {
        }
        client.newSession(null)
    }

    override fun onServiceDisconnected(name: ComponentName) {
        launcher.customTabsClient = null
    }
}

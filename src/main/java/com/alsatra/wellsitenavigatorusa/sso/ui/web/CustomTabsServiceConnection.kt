package com.alsatra.wellsitenavigatorusa.sso.ui.web

import android.content.ComponentName
import android.os.RemoteException
import n.b_2
import n.d_2
import n.e_2

/**
 * Stores the connected client on the launcher so later binds can see it is already set.
 */
class CustomTabsServiceConnection(
    val launcher: CustomTabsLauncher
) : e_2() {

    override fun onCustomTabsServiceConnected(
        name: ComponentName,
        client: b_2
    ) {
        // The cast assumes the connected client is a d_2; any other type throws here.
        launcher.customTabsClient = client as d_2
        try {
            (client.a as b.b_2).I()
        } catch (e: RemoteException) {
        }
        client.b()
    }

    override fun onServiceDisconnected(name: ComponentName) {
        // Clearing the client lets the next bind attempt reconnect.
        launcher.customTabsClient = null
    }
}

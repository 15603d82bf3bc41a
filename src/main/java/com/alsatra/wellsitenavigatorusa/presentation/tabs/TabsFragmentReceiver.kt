package com.alsatra.wellsitenavigatorusa.presentation.tabs

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View

/**
 * TabsFragment's receiver, registered while it is resumed: switches tabs, shows or hides the bottom
 * bar, and answers a tab's request for the bundle queued for it.
 */
class TabsFragmentReceiver(val fragment: TabsFragment) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "broadcast_navigate_tab" -> {
                val tab = intent.extras?.get("navigate_to_tab") as? Tabs ?: return
                // The extras wait for the tab, which asks for them when it resumes.
                fragment.pendingBundles[tab] = intent.extras!!
                fragment.navigateToTab(tab)
            }
            "broadcast_tabs_show" -> fragment.binding.tabBottomNavigationView.visibility = View.VISIBLE
            "broadcast_tabs_hide" -> fragment.binding.tabBottomNavigationView.visibility = View.GONE
            "broadcast_tab_ask_bundle" -> {
                val tab = intent.extras?.get("tab_bundle") as? Tabs ?: return
                // Each queued bundle is handed over once.
                val bundle = fragment.pendingBundles.remove(tab) ?: return
                val response = Intent("broadcast_tab_resp_bundle").putExtras(bundle).putExtra("tab_bundle", tab)
                context.sendBroadcast(response)
            }
        }
    }
}

/*
 * Makes a tab screen ask for its data by broadcast. On resume it registers a not-exported receiver
 * for tab responses, applies the application's screen layout orientation, and sends a request
 * carrying its own tab. On pause it removes the receiver again. onBroadcastRespBundle hands a
 * response's extras to onReceiveBundleExtras only when the response names this tab.
 */
package com.alsatra.wellsitenavigatorusa.presentation.tabs

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.presentation.common.BaseFragment

abstract class TabBroadcastFragment : BaseFragment() {

    /**
     * Built around this fragment so responses can reach it; this same instance is registered in
     * onResume and unregistered in onPause.
     */
    private val tabBroadcastReceiver = TabsBroadcastReceiver(this)
    abstract val tab: Tabs

    // Passes the extras on only when the response is addressed to this fragment's tab.
    internal fun onBroadcastRespBundle(intent: Intent) {
        // A missing extra, or one that is not a Tabs, casts to null, which never equals the
        // non-null tab, so the intent is dropped.
        val receivedTab = intent.extras?.get("tab_bundle") as? Tabs
        if (receivedTab == tab && intent.extras != null) {
            onReceiveBundleExtras(intent.extras!!)
        }
    }

    open fun onReceiveBundleExtras(extras: Bundle) {}

    override fun onPause() {
        super.onPause()
        activity?.unregisterReceiver(tabBroadcastReceiver)
    }

    override fun onResume() {
        super.onResume()

        ContextCompat.registerReceiver(
            requireContext(),
            tabBroadcastReceiver,
            IntentFilter("broadcast_tab_resp_bundle"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        activity?.let { activity ->
            (activity.application as WellsiteApplication).screenLayoutEnabled = true
            activity.requestedOrientation = (activity.application as WellsiteApplication)
                .resolveScreenLayout(activity.baseContext)
        }

        // The request goes out only after registration, so the fragment is already listening when
        // a response arrives.
        val intent = Intent("broadcast_tab_ask_bundle")
        intent.putExtra("tab_bundle", tab)
        activity?.sendBroadcast(intent)
    }
}

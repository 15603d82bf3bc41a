package com.alsatra.wellsitenavigatorusa.presentation.tabs

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Hands TabsFragment's bundle responses to the tab screen that registered it. */
class TabsBroadcastReceiver(val fragment: TabBroadcastFragment) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        fragment.onBroadcastRespBundle(intent)
    }
}

// Stand-in for the GetApps install-referrer client, which AppsFlyer's SDK links against and no registry
// serves: that store service is not on this machine, so a connection is never made and no referrer is
// ever reported. Only the members AppsFlyer calls.
package com.miui.referrer.api

import android.content.Context

interface GetAppsReferrerStateListener {
    fun onGetAppsReferrerSetupFinished(responseCode: Int)
    fun onGetAppsServiceDisconnected()
}

class GetAppsReferrerDetails(
    val installReferrer: String,
    val installVersion: String,
    val referrerClickTimestampSeconds: Long,
    val installBeginTimestampSeconds: Long,
    val referrerClickTimestampServerSeconds: Long,
    val installBeginTimestampServerSeconds: Long,
)

class GetAppsReferrerClient private constructor() {
    /** False: the store service is never bound here. */
    fun isReady(): Boolean = false

    /** The service is not installed, so the listener is never called. */
    fun startConnection(listener: GetAppsReferrerStateListener) {}

    fun endConnection() {}

    fun getInstallReferrer(): GetAppsReferrerDetails = throw IllegalStateException("Not connected to the GetApps referrer service")

    class Builder(private val context: Context) {
        fun build(): GetAppsReferrerClient = GetAppsReferrerClient()
    }

    companion object {
        fun newBuilder(context: Context): Builder = Builder(context)
    }
}

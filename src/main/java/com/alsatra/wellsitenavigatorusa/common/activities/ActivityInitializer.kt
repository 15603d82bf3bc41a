/*
 * Produces a value for MainActivity when invoked, with the index choosing the work. Index 0
 * returns the window's content view, which BaseActivity reads lazily as its root view. Any other
 * index applies remote-config request limits to the analytics helper's HTTP dispatcher, then
 * advances the download banner's session counter in preferences.
 */
package com.alsatra.wellsitenavigatorusa.common.activities

import android.view.View
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper.Key
import com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey

class ActivityInitializer ( val activityX: MainActivity, val index: Int ) : () -> Any?  {
    override fun invoke(): Any? =
        when (index) {
            0 -> activityX.findViewById<View>( android.R.id.content )
            else -> {
                // Applies the remote tile request limits, then advances the download banner session counter
                val tileClient = activityX.analyticsHelper

                (tileClient.remoteConfigProvider.readInt(RemoteConfigKey.TILE_OKHTTP_MAX_REQUESTS)
                    .takeIf { it > 0 } ?: 32).also {
                    val dispatcher = tileClient.dispatcher
                    dispatcher.maxRequests = it
                }

                val maxRequestsPerHost = (tileClient.remoteConfigProvider.readInt(RemoteConfigKey.TILE_OKHTTP_MAX_REQUESTS_PER_HOST)
                    .takeIf { it > 0 }) ?: 30
                val dispatcher = tileClient.dispatcher
                dispatcher.maxRequestsPerHost = maxRequestsPerHost

                val currentSessionValue = activityX.remoteConfigProvider.readLong( RemoteConfigKey.DOWNLOAD_DATA_BANNER_SESSION_TO_APPEAR ).toInt()
                val key = Key.SESSIONS_SINCE_DOWNLOAD_BANNER_WAS_SHOWN
                val preferences = activityX.preferences
                val numberOfSessionsShown = PreferenceHelper.get<Int>( preferences, key, 1 ) ?: 1
                // The counter rises by one per run until it reaches the remote threshold, then
                // resets to 1. With a threshold of 3, a stored 1 becomes 2, 2 becomes 3, and 3
                // resets to 1. A missing stored value counts as 1.
                if ( currentSessionValue <= numberOfSessionsShown  ) {
                    PreferenceHelper.put( preferences, key, 1 )
                } else {
                    PreferenceHelper.put( preferences, key, numberOfSessionsShown + 1 )
                }
            }
        }
}

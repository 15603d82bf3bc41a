/*
 * Bundles an Android Context with a RemoteConfigProvider in one object.
 */
package app.config

import android.content.Context
import app.cache.RemoteConfigProvider

class ConfigContext(
    val context: Context,
    val remoteConfigProvider: RemoteConfigProvider
)

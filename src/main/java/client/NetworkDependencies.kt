/*
 * Groups an OkHttp dispatcher and a remote config provider into one value.
 */
package client

import app.cache.RemoteConfigProvider
import okhttp3.Dispatcher

class NetworkDependencies(
  val dispatcher: Dispatcher,
  val remoteConfigProvider: RemoteConfigProvider
)

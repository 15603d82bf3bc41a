package com.alsatra.wellsitenavigatorusa.core.network.monitoring

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import api3.WellsiteUrls
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The app's [NetworkMonitor]: follows the default network through [stateListener]. A network
 * that the system has validated is [NetworkConnectivity.Connected]; any other one is checked by
 * probing [PROBE_ENDPOINTS] (see fallbackVerification); losing the network is
 * [NetworkConnectivity.Disconnected].
 */
class ConnectivityMonitor(val context: Context) : NetworkMonitor {

    /** Plain GET of a probe URL; only the status code is read. */
    internal interface Poller {
        @GET
        suspend fun probeUrl(@Url url: String): Response<ResponseBody>
    }

    private val mutableState = MutableStateFlow<NetworkConnectivity>(NetworkConnectivity.Disconnected)

    override fun getState(): StateFlow<NetworkConnectivity> = mutableState.asStateFlow()

    override fun isConnected(): Boolean = mutableState.value == NetworkConnectivity.Connected

    internal val dispatcherProvider = DefaultDispatcherProvider(Dispatchers.Default, Dispatchers.IO, Dispatchers.Main)

    internal val poller: Poller by lazy {
        Retrofit.Builder()
            .baseUrl(WellsiteUrls.apiUrl)
            .client(OkHttpClient.Builder().callTimeout(PROBE_TIMEOUT.inWholeMilliseconds, java.util.concurrent.TimeUnit.MILLISECONDS).build())
            .build()
            .create(Poller::class.java)
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var verification: Job? = null

    val stateListener = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            this@ConnectivityMonitor.onCapabilitiesChanged(networkCapabilities)
        }

        override fun onLost(network: Network) {
            updateState(NetworkConnectivity.Disconnected)
        }
    }

    fun onCapabilitiesChanged(networkCapabilities: NetworkCapabilities) {
        verification?.cancel()
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        ) {
            updateState(NetworkConnectivity.Connected)
        } else {
            // Not validated (yet): check reachability ourselves after the probe timeout.
            verification = scope.launch { fallbackVerification(this, immediate = false) }
        }
    }

    fun updateState(state: NetworkConnectivity) {
        mutableState.value = state
    }

    companion object {
        val PROBE_TIMEOUT = 5.seconds

        /** Probe URL to the status code that a working connection answers. */
        val PROBE_ENDPOINTS: Map<String, Int> = linkedMapOf(
            "https://connectivitycheck.gstatic.com/generate_204" to 204,
            "https://www.google.com/generate_204" to 204,
        )
    }
}

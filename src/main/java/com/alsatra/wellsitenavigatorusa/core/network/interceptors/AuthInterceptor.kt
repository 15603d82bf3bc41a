package com.alsatra.wellsitenavigatorusa.core.network.interceptors

import android.content.Intent
import api3.ApiServiceHolder
import appcontext.AppContextProvider
import com.alsatra.wellsitenavigatorusa.preferences.PreferenceObserver
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor for HTTP Requests
 */
internal class AuthInterceptor(
    internal val appPreferences: PreferenceObserver,
    @Suppress("UNUSED_PARAMETER")
    forceLogoutExecutor: ApiServiceHolder,
) : Interceptor {

    /**
     * Adds a bearer token unless the caller set Authorization itself, and broadcasts session
     * expiry on any 401.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // Blocks the OkHttp thread until the token is read; interceptors are synchronous.
        val accessToken = runBlocking(EmptyCoroutineContext) { accessToken() }
        val request = chain.request()

        val requestHeaders = request.headers.names()

        // Only add the access token header if it is absent from the request
        val newRequest = if ("Authorization" in requestHeaders) request
        else {
            request.newBuilder()
                .header("Authorization", "Bearer $accessToken")
                .build()
        }

        // The 401 response is still returned to the caller after the broadcast.
        val response = chain.proceed(newRequest)

        // Check for session expiration
        when (response.code) {
            401 -> {
                val context = AppContextProvider.appContext()
                // The activities' receiver is not exported, so the broadcast names this package.
                val intent = Intent("BROADCAST_SESSION_EXPIRED").setPackage(context.packageName)
                context.sendBroadcast(intent)
            }
        }

        return response
    }
}

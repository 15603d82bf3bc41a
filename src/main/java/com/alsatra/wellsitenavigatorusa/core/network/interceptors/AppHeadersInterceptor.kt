/*
 * Adds platform, app-version and per-run ID headers to every outgoing OkHttp request before
 * passing it on.
 */
package com.alsatra.wellsitenavigatorusa.core.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import com.alsatra.wellsitenavigatorusa.core.common.data.constants.AppRunIdHolder

internal class AppHeadersInterceptor(
    private val appRunIdHolder: AppRunIdHolder
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any value of the same name that the caller already set.
        val request = chain.request().newBuilder().apply {
            header("system-os", "android")
            header("app-version-string", "6.6.6")
            header("app-run-id", appRunIdHolder.appRunId)
        }.build()
        return chain.proceed(request)
    }
}

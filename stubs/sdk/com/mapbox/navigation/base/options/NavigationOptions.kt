// Stand-in for the Mapbox Navigation SDK's navigation options, because no registry serves the Mapbox Navigation SDK: the application context and access token the engine stand-in is set up with; the token is kept, never sent.
package com.mapbox.navigation.base.options

import android.content.Context

class NavigationOptions private constructor(val applicationContext: Context, val accessToken: String?) {
    class Builder(context: Context) {
        private val applicationContext = context.applicationContext ?: context
        private var accessToken: String? = null

        fun accessToken(accessToken: String?) = apply { this.accessToken = accessToken }
        fun build() = NavigationOptions(applicationContext, accessToken)
    }
}

// Stand-in for the Mapbox Navigation UI's result consumer, because no registry serves the Mapbox Navigation SDK: the callback through which the UI stand-ins hand back their results.
package com.mapbox.navigation.ui.base.util

fun interface MapboxNavigationConsumer<in T> {
    fun accept(value: T)
}

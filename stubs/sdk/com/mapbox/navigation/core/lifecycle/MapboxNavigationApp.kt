// Stand-in for the Mapbox Navigation SDK's MapboxNavigationApp, because no registry serves the Mapbox Navigation SDK: creates the one MapboxNavigation stand-in on setup and attaches and detaches the registered observers to it; it does not follow the attached lifecycle.
package com.mapbox.navigation.core.lifecycle

import androidx.lifecycle.LifecycleOwner
import com.mapbox.navigation.base.options.NavigationOptions
import com.mapbox.navigation.core.MapboxNavigation
import java.util.concurrent.CopyOnWriteArraySet

fun interface NavigationOptionsProvider {
    fun createNavigationOptions(): NavigationOptions
}

interface MapboxNavigationObserver {
    fun onAttached(mapboxNavigation: MapboxNavigation)
    fun onDetached(mapboxNavigation: MapboxNavigation)
}

object MapboxNavigationApp {
    private val observers = CopyOnWriteArraySet<MapboxNavigationObserver>()

    @Volatile
    private var navigation: MapboxNavigation? = null

    @JvmStatic
    fun isSetup(): Boolean = navigation != null

    /** A second setup replaces the instance: observers are detached from the old one and attached to the new. */
    @JvmStatic
    @Synchronized
    fun setup(navigationOptionsProvider: NavigationOptionsProvider): MapboxNavigationApp {
        navigation?.let { old -> observers.forEach { it.onDetached(old) } }
        val created = MapboxNavigation(navigationOptionsProvider.createNavigationOptions())
        navigation = created
        observers.forEach { it.onAttached(created) }
        return this
    }

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun attach(lifecycleOwner: LifecycleOwner): MapboxNavigationApp = this

    @JvmStatic
    fun current(): MapboxNavigation? = navigation

    @JvmStatic
    fun registerObserver(mapboxNavigationObserver: MapboxNavigationObserver): MapboxNavigationApp {
        if (observers.add(mapboxNavigationObserver)) navigation?.let { mapboxNavigationObserver.onAttached(it) }
        return this
    }

    @JvmStatic
    fun unregisterObserver(mapboxNavigationObserver: MapboxNavigationObserver): MapboxNavigationApp {
        if (observers.remove(mapboxNavigationObserver)) navigation?.let { mapboxNavigationObserver.onDetached(it) }
        return this
    }
}

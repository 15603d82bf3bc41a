package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.ObserveNavigationSessionUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.preferences.RemoteConfigValueReader
import com.mapbox.navigation.core.lifecycle.MapboxNavigationApp

/**
 * What on-route detection reads while navigating: the navigation app, the stored navigation
 * session and the remote config.
 */
class NavigationRouteSource(
    val mapboxNavigationApp: MapboxNavigationApp,
    val sessionRepository: ObserveNavigationSessionUseCase,
    val remoteConfigReader: RemoteConfigValueReader,
)

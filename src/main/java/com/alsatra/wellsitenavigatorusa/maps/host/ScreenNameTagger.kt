/*
 * Collects navigation back stack entries and tags a shortened form of each route with UXCam;
 * entries with no route, or whose trimming throws, are not tagged.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import androidx.navigation.NavBackStackEntry
import com.uxcam.UXCam
import kotlinx.coroutines.flow.FlowCollector

object ScreenNameTagger : FlowCollector<NavBackStackEntry> {
    override suspend fun emit(event: NavBackStackEntry) {
        val route = event.destination.route
        if (route != null) {
            // Route without query and path parts; a qualified name keeps only its last segment
            val screenName: String? = try {
                val routePath = route
                    .substringBefore("?")
                    .substringBefore("/")
                val lastSegment = routePath.substringAfterLast(".")
                // For example, `a.b.Home/{id}?x=1` trims to `a.b.Home` and then to `Home`, while
                // `details/{id}` has no dot and keeps `details`.
                if (lastSegment.isNotEmpty() && lastSegment != routePath) lastSegment else routePath
            } catch (e: Exception) {
                null
            }

            if (screenName != null) {
                UXCam.tagScreenName(screenName)
            }
        }
    }

}

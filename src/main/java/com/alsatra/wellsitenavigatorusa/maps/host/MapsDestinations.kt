/*
 * Registers the maps host's four typed destinations on the graph builder, each keyed by a route
 * class whose fields are read back from its back-stack entry with toRoute. Route classes with
 * fields that Navigation cannot encode by itself get a typeMap entry pairing that field's exact
 * Kotlin type with a RecordingNavType. All four destinations share one back handler built from the
 * host's controller. navigateToRouteNavigation pushes the first destination from outside the
 * builder.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.navigation.routes.NavigationArgs
import app.recording.navigation.DradeTo
import app.recording.navigation.DradeToDetailsLaunchedFor
import app.recording.navigation.PrefillDetails
import app.recording.navigation.RecordingDetailsRoute
import app.recording.navigation.RecordingNavType
import app.route.model.NavigationStop
import com.alsatra.wellsitenavigatorusa.maps.navigation.ui.RouteNavigationDestination
import com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details.DradeToDetailsDestination
import com.alsatra.wellsitenavigatorusa.maps.recording.ui.route_recording.DradeToDestination
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.navigation.RouteOverviewArgs
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.RouteOverviewDestination
import kotlin.reflect.typeOf

/**
 * The destinations of the maps host: route navigation, recording details, the route recorder and
 * the route overview. Back pops the host's stack, and finishes the activity from its first screen.
 */
fun NavGraphBuilder.mapsDestinations(
    navController: NavHostController,
    finish: () -> Unit,
) {
    // popBackStack returns false when nothing could be popped, which is the case on the host's
    // first screen, so back closes the activity there instead of doing nothing.
    val onBackPress = { if (!navController.popBackStack()) finish() }
    // This destination has no typeMap, unlike the three below, so its arguments decode with
    // Navigation's default argument types.
    composable<NavigationArgs> { entry ->
        RouteNavigationDestination(
            args = entry.toRoute(),
            onBackPress = onBackPress,
            onFinishActivity = finish,
        )
    }
    // Without this typeMap entry Navigation has no NavType for the DradeToDetailsLaunchedFor field
    // and cannot build the route.
    composable<RecordingDetailsRoute>(
        typeMap = mapOf(typeOf<DradeToDetailsLaunchedFor>() to RecordingNavType(false, 0)),
    ) { entry ->
        DradeToDetailsDestination(
            args = entry.toRoute(),
            onBackPress = onBackPress,
            onFinishActivity = finish,
        )
    }
    // The key is the nullable type PrefillDetails?, because typeOf keeps nullability and the
    // lookup must match the field's declared type exactly; a non-null key would not match the
    // field.
    composable<DradeTo>(
        typeMap = mapOf(typeOf<PrefillDetails?>() to RecordingNavType(true, 1)),
    ) { entry ->
        DradeToDestination(
            args = entry.toRoute(),
            onBackPress = onBackPress,
            onNavigateToRecordingDetails = MapsNavCallback(navController, 1),
        )
    }
    // The key carries its element type, so it matches only a List<NavigationStop> field and not
    // some other list.
    composable<RouteOverviewArgs>(
        typeMap = mapOf(typeOf<List<NavigationStop>>() to RecordingNavType(false, 2)),
    ) { entry ->
        RouteOverviewDestination(
            args = entry.toRoute(),
            onBackPress = onBackPress,
            onNavigateToRouteNavigation = MapsDestinationsNavigation(navController),
        )
    }
}

/** Opens route navigation, with its default arguments. */
fun NavController.navigateToRouteNavigation() {
    // Every field of NavigationArgs takes its default value.
    navigate(NavigationArgs())
}

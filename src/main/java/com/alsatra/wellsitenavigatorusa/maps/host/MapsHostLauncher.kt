package com.alsatra.wellsitenavigatorusa.maps.host

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteCategory
import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteType
import kotlinx.serialization.json.Json
import launching.CurrentRecordingDetails
import launching.DynamicNavigation
import launching.MapsLaunchedFor
import launching.PlainDynamicNavigation
import launching.RecordedRoute
import launching.Recorder
import launching.RouteNavigation
import recording.CurrentRecording
import recording.RecorderArgs
import recording.RecorderRoute
import recording.RecordingById
import recording.RecordingByRouteId
import app.recording.navigation.RecordingDetailsRoute
import routenavigation.RouteNavigationRoute

abstract class MapsHostLauncher {
	companion object {

		/**
		 * Starts [MapsHostActivity], passing [launchFor] as JSON in the "launchedFor" extra.
		 */
		@JvmStatic
		fun launch(context: Context, launchFor: MapsLaunchedFor) {
			// The extra key "launchedFor" must match whatever MapsHostActivity reads before
			// decoding with the same MapsLaunchedFor serializer.
			context.startActivity(Intent(context, MapsHostActivity::class.java).apply {
				putExtra("launchedFor", Json.encodeToString(MapsLaunchedFor.serializer(), launchFor))
			})
		}

		@JvmStatic
		@Composable
		fun ComposeMapsHost(
			launchedFor: MapsLaunchedFor,
			navController: NavHostController,
			finish: () -> Unit,
		) {
			// The start destination is fixed by the launch reason; recomposition with another
			// launchedFor does not reset an existing graph.
			NavHost(
				navController = navController,
				startDestination = when (launchedFor) {
					is Recorder -> RecorderRoute(
						launchedFor.uri?.let { RecorderArgs(it.title, it.subtitle, it.enabled, it.items) }
					)
					is RouteNavigation -> RouteNavigationRoute(
						projectName = launchedFor.projectName,
						layers = launchedFor.layers.orEmpty(),
						mapOption = launchedFor.mapOption,
						projectType = launchedFor.projectType,
						isExternal = false,
					)
					// Both dynamic variants open an external, project-less route with no layers,
					// differing only in the effect below.
					DynamicNavigation, PlainDynamicNavigation -> {
						RouteNavigationRoute(
							projectName = null,
							layers = emptyList(),
							mapOption = NavigationRouteType.NONE,
							projectType = NavigationRouteCategory.DYNAMIC,
							isExternal = true,
						)
					}
					is RecordedRoute -> launchedFor.recordedRouteId?.let { RecordingDetailsRoute(RecordingByRouteId(it)) }
						?: RecordingDetailsRoute(RecordingById(checkNotNull(launchedFor.id) {
							"id should not be null when recordedRouteId is null"
						}))
					CurrentRecordingDetails -> RecordingDetailsRoute(CurrentRecording)
				},
				builder = remember(navController, finish) { MapsNavGraphBuilder(navController, finish) },
			)

			// Only DynamicNavigation starts this effect; keyed on Unit, it runs once per
			// composition entry, not on recomposition.
			if (launchedFor == DynamicNavigation) {
				LaunchedEffect(key1 = Unit) {
				}
			}
		}
	}
}

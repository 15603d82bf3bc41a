/*
 * Starts the maps host screen and picks its first screen. `launch` puts a `MapsLaunchedFor` value,
 * encoded as JSON, into an intent for `MapsHostActivity`. `ComposeMapsHost` maps the same kind of
 * value to the `NavHost` start destination, and `MapsNavGraphBuilder` adds the destinations.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import kotlinx.serialization.json.Json
import app.navigation.routes.NavigationArgs
import app.recording.navigation.DradeTo
import app.recording.navigation.EditWithDradeToId
import app.recording.navigation.EditWithRecordedId
import app.recording.navigation.NoRecordingId
import app.recording.navigation.PrefillDetails
import app.recording.navigation.RecordingDetailsRoute
import app.recording.prefill.EditRecording
import app.recording.prefill.LaunchFor as MapsLaunchedFor
import app.recording.prefill.Navigation
import app.recording.prefill.Overview
import app.recording.prefill.RecordedRouteSaved
import app.recording.prefill.Recording
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.navigation.RouteOverviewArgs

abstract class MapsHostLauncher {
	companion object {

		/**
		 * Starts [MapsHostActivity], passing [launchFor] as JSON in the "launchedFor" extra.
		 */
		@JvmStatic
		fun launch(context: Context, launchFor: MapsLaunchedFor) {
			context.startActivity(Intent(context, MapsHostActivity::class.java).apply {
				// The extra holds a JSON string made with `MapsLaunchedFor`'s serializer. Whatever
				// reads it must use the key "launchedFor" and decode with a matching serializer.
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
			// The builder is remembered per `navController` and `finish`. Passing a new `finish`
			// lambda on each recomposition rebuilds it each time. For `EditRecording` with both
			// ids null, `checkNotNull` throws `IllegalStateException`.
			NavHost(
				navController = navController,
				startDestination = when (launchedFor) {
					is Overview -> RouteOverviewArgs(
						routeId = launchedFor.routeId,
						stops = launchedFor.routeStops.orEmpty(),
						routeType = launchedFor.navigationRouteType,
						routeCategory = launchedFor.navigationRouteCategory,
					)
					// `Navigation` and `RecordedRouteSaved` are matched by equality, not `is`. An
					// `Overview` with null `routeStops` gets an empty stop list.
					Navigation -> NavigationArgs()
					is Recording -> DradeTo(
						launchedFor.sessionPrefillDetails?.let { PrefillDetails(it.name, it.description, it.stops, it.isHazmat) }
					)
					// EditRecording requires one of its ids; the recorded route id wins.
					is EditRecording -> RecordingDetailsRoute(
						launchedFor.recordedRouteId?.let { EditWithRecordedId(it) }
							?: EditWithDradeToId(checkNotNull(launchedFor.id))
					)
					// Opens recording details with `NoRecordingId`, so no existing recording id is
					// passed.
					RecordedRouteSaved -> RecordingDetailsRoute(NoRecordingId)
				},
				builder = remember(navController, finish) { MapsNavGraphBuilder(navController, finish) },
			)
		}
	}
}

package app.recording.prefill

import kotlinx.serialization.Serializable

/**
 * Why MapsHostActivity was started. MapsHostLauncher sends it as JSON in the "launchedFor" extra,
 * and the host picks its start destination from it.
 */
@Serializable
sealed interface LaunchFor

/** Resumes the navigation session in progress. */
@Serializable
data object Navigation : LaunchFor

/** Opens the details of the current recording, so that it can be saved. */
@Serializable
data object RecordedRouteSaved : LaunchFor

/** The launch event the map view model starts from. */
typealias MapEvent = LaunchFor

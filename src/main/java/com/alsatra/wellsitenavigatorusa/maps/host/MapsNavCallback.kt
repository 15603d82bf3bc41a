package com.alsatra.wellsitenavigatorusa.maps.host

import androidx.navigation.NavHostController
import app.recording.navigation.DradeTo
import app.recording.navigation.NoRecordingId
import app.recording.navigation.RecordingDetailsRoute

/**
 * Shared callback; [gate] selects between invoking a finish callback, opening the current
 * recording's details, or finishing [MapsHostActivity].
 */
class MapsNavCallback(
    private val target: Any,
    private val gate: Int,
) : () -> Unit {
    override fun invoke() {
        // The gate decides how target is cast; a gate and target that do not match fail with
        // ClassCastException at invocation time, not at construction.
        when (gate) {
            0 -> (target as () -> Unit).invoke()
            1 -> {
                val nc = target as NavHostController
                try {
                    // Navigation to a destination missing from the graph throws
                    // IllegalArgumentException, which is swallowed so the callback becomes a
                    // no-op.
                    // The recorder leaves the stack, so back from the details does not reopen it.
                    nc.navigate(RecordingDetailsRoute(NoRecordingId)) { popUpTo<DradeTo> { inclusive = true } }
                } catch (e: IllegalArgumentException) {
                    // Destination not in the graph: ignore the navigation request.
                }
            }
            else -> (target as MapsHostActivity).finish()
        }
    }
}

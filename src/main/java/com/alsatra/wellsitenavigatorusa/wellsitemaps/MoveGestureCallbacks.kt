/*
 * Forwards the three phases of a map pan gesture to plain no-argument callbacks and discards the
 * detector.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps

import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.maps.plugin.gestures.OnMoveListener

class MoveGestureCallbacks(
    private val onMoveCallback: () -> Unit,
    private val onMoveBeginCallback: () -> Unit,
    private val onMoveEndCallback: () -> Unit,
) : OnMoveListener {

    override fun onMove(detector: MoveGestureDetector): Boolean {
        onMoveCallback()
        // Returning false leaves the gesture unconsumed, so the map keeps panning as usual.
        return false
    }

    override fun onMoveBegin(detector: MoveGestureDetector) {
        onMoveBeginCallback()
    }

    override fun onMoveEnd(detector: MoveGestureDetector) {
        onMoveEndCallback()
    }

}

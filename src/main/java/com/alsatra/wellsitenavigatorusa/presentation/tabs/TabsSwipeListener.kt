/*
 * Watches the more options overlay for a quick downward swipe and closes the sheet through
 * clearMoreOptionsState.
 */
package com.alsatra.wellsitenavigatorusa.presentation.tabs

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

class TabsSwipeListener(val fragment: TabsFragment) : GestureDetector.SimpleOnGestureListener() {
    val minDistance = 100
    val minVelocity = 100

    /**
     * Claiming the down event keeps GestureDetector tracking the gesture, which onFling depends
     * on.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        if (e1 == null) return false

        val diffY = e2.y - e1.y
        val diffX = e2.x - e1.x

        // A fast, mostly vertical downward swipe closes the more options sheet.
        if (abs(diffY) > abs(diffX)) {
            // A move from y 200 to y 350 with x drift 40 at velocity 800 closes the sheet; an
            // upward swipe or one of only 80 pixels does not.
            if (diffY > minDistance && abs(velocityY) > minVelocity) {
                fragment.clearMoreOptionsState()
                return true
            }
        }
        return false
    }
}

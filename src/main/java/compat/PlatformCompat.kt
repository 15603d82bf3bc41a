/*
 * Wraps a set of newer Android platform calls in plain functions, each forwarding its arguments to
 * one property read or setter on accessibility nodes, events and the manager, predictive-back
 * events, text views or activity options. Nothing is stored, so the functions can be called in any
 * order and simply return or apply what the platform object reports.
 */
package compat

import android.app.ActivityOptions
import android.graphics.Rect
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import android.window.BackEvent

object PlatformCompat {
    fun getScrollInDirectionAction(): AccessibilityNodeInfo.AccessibilityAction =
        AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION

    fun readBoundsInWindow(info: AccessibilityNodeInfo, out: Rect) {
        // Fills the caller's Rect instead of returning a new one, so one Rect can be reused across
        // many nodes.
        info.getBoundsInWindow(out)
    }

    fun getContainerTitle(info: AccessibilityNodeInfo): CharSequence? =
        info.containerTitle

    fun isAccessibilityDataSensitive(info: AccessibilityNodeInfo): Boolean =
        info.isAccessibilityDataSensitive

    fun isRequestFromAccessibilityTool(manager: AccessibilityManager): Boolean =
        manager.isRequestFromAccessibilityTool

    fun getProgress(backEvent: BackEvent): Float =
        backEvent.progress

    fun setEventDataSensitive(event: AccessibilityEvent, sensitive: Boolean) {
        event.isAccessibilityDataSensitive = sensitive
    }

    fun setNodeDataSensitive(info: AccessibilityNodeInfo, sensitive: Boolean) {
        info.isAccessibilityDataSensitive = sensitive
    }

    fun setLineHeightWithUnit(view: TextView, unit: Int, lineHeight: Float) {
        view.setLineHeight(unit, lineHeight)
    }

    fun disableShareIdentity(options: ActivityOptions) {
        // Always passes false; this wrapper offers no way to turn identity sharing back on.
        options.setShareIdentityEnabled(false)
    }

    fun getSwipeEdge(backEvent: BackEvent): Int =
        backEvent.swipeEdge

    fun getTouchX(backEvent: BackEvent): Float =
        backEvent.touchX

    fun getTouchY(backEvent: BackEvent): Float =
        backEvent.touchY

}

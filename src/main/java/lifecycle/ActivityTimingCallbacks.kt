/*
 * Records app start timing from activity lifecycle events, through the start tracker of a shared
 * BitmapPool that is created on first use. Creation or start stamps the start time while it is
 * still zero. The first resume while the tracker awaits first display sets up focus tracking,
 * posts a deferred task, and stores the elapsed time and the cold or warm start type.
 */
package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.device.DeviceInfo
import app.di.ServiceContainer
import app.gesture.BitmapPool
import app.gesture.FocusTimeListener
import util.DeferredTrackerTask

class ActivityTimingCallbacks : Application.ActivityLifecycleCallbacks {
   override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
      (BitmapPool.instance ?: BitmapPool(ServiceContainer.getInstance(), DeviceInfo.getInstance()).also { BitmapPool.instance = it }).appStartTracker
        .let {
          // Only the first of the created or started events stamps the time; later events keep it.
          if (it.startTimeMillis == 0L) {
            it.startTimeMillis = System.currentTimeMillis()
          }
        }
   }
   override fun onActivityResumed(activity: Activity) {
      with((BitmapPool.instance ?: BitmapPool(ServiceContainer.getInstance(), DeviceInfo.getInstance()).also { BitmapPool.instance = it }).appStartTracker) {
        if (!awaitingFirstDisplay) return
        val listener = FocusTimeListener(this, activity)
        activity.window.decorView.viewTreeObserver.addOnWindowFocusChangeListener(listener)
        // A window that already has focus would report no focus change, so the listener is called
        // directly.
        if (activity.window.decorView.hasFocus()) {
          listener.onWindowFocusChanged(true)
        }
        activity.window.decorView.post(DeferredTrackerTask(this, 4))
        // Clamped at zero, so a start time ahead of the clock yields 0 rather than a negative
        // duration.
        val timeToStart =
              (System.currentTimeMillis() - startTimeMillis).coerceAtLeast(0L)
        metrics.timeToStart = timeToStart
        metrics.startType = if (isColdStart) "cold" else "warm"

        // Clearing the flag makes later resumes return early, so these metrics are recorded once.
        awaitingFirstDisplay = false
      }
   }
   override fun onActivityStarted(activity: Activity) {
      (BitmapPool.instance ?: BitmapPool(ServiceContainer.getInstance(), DeviceInfo.getInstance()).also { BitmapPool.instance = it }).appStartTracker
        .let {
          if (it.startTimeMillis == 0L) {
            it.startTimeMillis = System.currentTimeMillis()
          }
        }
   }
   override fun onActivityPaused(activity: Activity) {
   }
   override fun onActivityStopped(activity: Activity) {
   }
   override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
   }
   override fun onActivityDestroyed(activity: Activity) {
   }
}

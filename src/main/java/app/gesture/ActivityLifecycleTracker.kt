/*
 * Tracks activity lifecycle callbacks so that resumes are recorded for screen tracking. Each
 * tracked resume stores the activity weakly in ClassPresence, bumps a counter, fires the global
 * start listener on the first one and hands the activity to an ActivityScreenTracker kept on the
 * LocalRouteNote singleton. Creation registers fragment callbacks, and pause is forwarded to the
 * screen tag manager and then the session repository.
 */
package app.gesture

import android.app.Activity
import android.os.Bundle
import fragments.FragmentCallbackInstaller
import java.lang.ref.WeakReference
import runtime.ClassPresence

class ActivityLifecycleTracker(
    private var skipNextResume: Boolean,
    private val sessionRepository: NavigationRouteTypeMapping,
    private val fragmentUtils: FragmentCallbackInstaller,
    private val screenTagManager: TripProgressHandler,
    appLaunchTracker: DeleteAudioFromNoteAction
) : LifecycleTracker {


    /**
     * Incremented once per trackActivity call; the start listener fires only while it is still
     * zero, that is for the first tracked activity.
     */
    private var activeCount = 0
    override fun getActiveCount(): Int {
        return activeCount
    }

    override fun trackActivity(currentActivity: Activity) {
        // A weak reference keeps this static holder from holding the activity alive after it is
        // destroyed, while the application context lives as long as the process.
        ClassPresence.currentActivity = WeakReference(currentActivity)
        ClassPresence.appContext = currentActivity.applicationContext
        if (activeCount == 0) Analytics.activityStartListener?.invoke(currentActivity)
        activeCount++
        val container = LocalRouteNote.getInstance()
        // Built lazily on the singleton so every tracker shares one instance, using the
        // container's own dependencies rather than this class's; screenTagManager()!! throws if
        // the container has none.
        if (container.activityScreenTracker == null) {
            container.activityScreenTracker = ActivityScreenTracker(
                container.sessionRepository(),
                container.fragmentCallbackInstaller(),
                container.screenTagManager()!!
            )
        }
        container.activityScreenTracker!!.track(currentActivity, false)
    }

    override fun setListener(listener: (Activity) -> Unit) {
        // Stored globally on Analytics, so it replaces any earlier listener for every tracker.
        Analytics.activityStartListener = listener
    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        // Failures are printed and swallowed so they never propagate out of activity creation.
        try {

            fragmentUtils.registerFragmentCallbacks(activity)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    override fun onActivityResumed(activity: Activity) {
        // The tag manager sees every resume, including the skipped one, because this runs before
        // the skip check.
        screenTagManager.onActivityResumed(activity);

        // The first resume after construction is not tracked
        if (skipNextResume) {

            skipNextResume = false
            return
        }
        trackActivity(activity)
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
        screenTagManager.onActivityPaused(activity);
        sessionRepository.onActivityPaused(activity);

    }


}

/*
 * Tracks which activities currently exist: each one enters the queue in onActivityCreated and
 * leaves it in onActivityDestroyed, while the other lifecycle callbacks do nothing.
 */
package com.alsatra.wellsitenavigatorusa.common.application

import android.app.Activity
import android.app.Application
import android.os.Bundle

import java.util.concurrent.ConcurrentLinkedQueue

object ActivityTracker : Application.ActivityLifecycleCallbacks {
    /**
     * A concurrent queue lets other threads iterate it without ConcurrentModificationException,
     * and it holds each activity strongly until that activity is destroyed.
     */
    val activities: ConcurrentLinkedQueue<Activity> = ConcurrentLinkedQueue()

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
    ) {
        activities.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle,
    ) {}

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }
}

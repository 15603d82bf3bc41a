/*
 * Implements ActivityCallback with both callbacks ignoring the activity they receive.
 */
package app.activity

import android.app.Activity

class NoOpActivityCallback : ActivityCallback {
    override fun onActivityAvailable(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
}

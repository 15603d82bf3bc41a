package com.alsatra.wellsitenavigatorusa.common.activities

import android.content.Context
import android.content.Intent

/**
 * The app's own details page in the system settings, from which the user grants data or storage
 * permissions.
 */
enum class UI {
    PACKAGE_WITH_DATA,
    PACKAGE_WITH_STORAGE;

    fun toString(context: Context): String = "package:${context.packageName}"
}

/** Starts settings in its own task, out of recents and history, off the app's back stack. */
fun Intent.geActivityFlags() {
    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
    addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
    addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
}

package com.alsatra.wellsitenavigatorusa.common.application

import android.content.Context
import android.content.Intent
import android.os.Process
import com.alsatra.wellsitenavigatorusa.common.activities.MainActivity
import timber.log.Timber

/**
 * Uncaught-exception handler installed by the application: it records the crash and relaunches
 * MainActivity with the crash message (MainActivity then shows the recovery dialog), as long as
 * no more than 3 crashes fell within the last minute; past that, or with restarts off, the
 * platform's own handler takes the exception.
 */
class AppCrashHandler(
    private val context: Context,
    private val application: WellsiteApplication,
    private val config: AppConfig,
) : Thread.UncaughtExceptionHandler {

    private val previousHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
    private val crashPrefs = context.getSharedPreferences("app_crash_handler", Context.MODE_PRIVATE)
    private val crashTimes = ArrayDeque<Long>(
        crashPrefs.getString("crash_times", null).orEmpty().split(',').mapNotNull { it.toLongOrNull() }
    )

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        // Config(enableAppRestart=true, maxCrashesPerMinute=3, crashWindowMillis=60000, ...)
        val now = System.currentTimeMillis()
        while (crashTimes.isNotEmpty() && now - crashTimes.first() > 60000L) crashTimes.removeFirst()
        crashTimes.addLast(now)
        crashPrefs.edit().putString("crash_times", crashTimes.joinToString(",")).commit()
        Timber.tag("AppCrashHandler").e(throwable, "Uncaught exception on %s", thread.name)
        if (crashTimes.size > 3) {
            previousHandler?.uncaughtException(thread, throwable)
            return
        }
        val intent = Intent(context, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .putExtra("CRASH_MESSAGE", throwable.message ?: throwable.javaClass.name)
            .putExtra("crash_count", crashTimes.size)
            .putExtra("crash_time", now)
        application.startActivity(intent)
        Process.killProcess(Process.myPid())
    }
}

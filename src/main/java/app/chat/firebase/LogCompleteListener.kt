package app.chat.firebase

import android.util.Log
import app.cache.RemoteConfigReader
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Completion listener that ignores the result, except for kinds other than 0 to 3,
 * which log a successful FCM token store.
 */
class LogCompleteListener<T>(val kind: Int) : OnCompleteListener<T> {
    /**
     * The task outcome is only inspected by kinds 0 and 4+, and no kind throws or rethrows on
     * failure.
     */
    override fun onComplete(task: Task<T>) {
        when (kind) {
            0 -> task.isSuccessful
            1, 2, 3 -> Unit
            else -> if (task.isSuccessful) { Log.d(
                "FirebaseMessaging",
                "Store FCM Token success"
            ) }
        }
    }
    /**
     * This constructor always yields kind 2, which does nothing on completion.
     */
    constructor(remoteConfigManager: RemoteConfigReader) : this(2)
}

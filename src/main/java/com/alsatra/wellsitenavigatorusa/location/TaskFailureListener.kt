/*
 * Routes a task failure by kind. Kinds 0 and 1 resume a suspended coroutine with the exception.
 * Any other kind handles only a FirebaseNetworkException, rescheduling a token refresh with a
 * growing delay; other exceptions are ignored for those kinds.
 */
package com.alsatra.wellsitenavigatorusa.location

import com.google.android.gms.measurement.internal.O0
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.FirebaseNetworkException
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException
import util.StringHelper
import y4.TokenRefresher

class TaskFailureListener(private val kind: Int, private val target: Runnable) : OnFailureListener {
    override fun onFailure(e: Exception) {
        when (kind) {
            // For these kinds the target must be a CancellableContinuation, or the cast throws.
            0, 1 -> (target as CancellableContinuation<*>).resumeWithException(e)
            else -> {
                if (e is FirebaseNetworkException) {
                    val logger = TokenRefresher.logger
                    logger.error("Failure to refresh token; scheduling refresh after failure")
                    val tokenRefresher = (target as O0).c as TokenRefresher
                    val delay = tokenRefresher.delay.toInt()
                    // The delay doubles along 30, 60, 120, 240, 480, 960 and then holds. For
                    // example, 240 becomes 480 and 960 stays 960. Any value off this ladder,
                    // including 0, restarts at 30.
                    tokenRefresher.delay = when (delay) {
                        30, 60, 120, 240, 480 -> tokenRefresher.delay * 2
                        960 -> 960L
                        else -> 30L
                    }
                    // The delay is in seconds, so it is scaled by 1000 for the epoch-millis
                    // refresh time and for the handler post.
                    tokenRefresher.nextRefreshTime = System.currentTimeMillis() + (tokenRefresher.delay * 1000L)
                    logger.error(StringHelper.formatTime(tokenRefresher.nextRefreshTime, "Scheduling refresh for "))
                    tokenRefresher.handler.postDelayed(tokenRefresher.refreshRunnable, (tokenRefresher.delay * 1000L))
                }
            }
        }
    }
}

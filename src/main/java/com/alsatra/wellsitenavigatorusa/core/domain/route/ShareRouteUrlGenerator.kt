/*
 * Creates a short Branch link whose control parameters carry the serialized routes and the
 * share-route action. The call suspends until Branch's callback delivers the URL, then returns it
 * as AppResult.Success.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route

import android.content.Context
import app.util.holder.AppResult
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.LinkProperties
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

internal class ShareRouteUrlGenerator(
    private val routes: String,
    private val context: Context,
) {
    suspend operator fun invoke(): AppResult<*> {
        val buo = BranchUniversalObject()
        val lp = LinkProperties()
            .addControlParameter(ShareRouteKey.ROUTES.value, routes)
            .addControlParameter(ShareRouteKey.ACTION.value, ShareRouteFeature.SHARE_ROUTE.value)

        val response = suspendCancellableCoroutine<String> { continuation ->
            val wasCalled = AtomicBoolean(false)
            // Setting the flag on cancellation makes a late callback a no-op. compareAndSet lets
            // only the first callback resume, since resuming a continuation twice throws.
            continuation.invokeOnCancellation { wasCalled.set(true) }

            buo.generateShortUrl(context, lp) { url, error ->
                if (wasCalled.compareAndSet(false, true)) {
                    if (error == null) {
                        continuation.resume(url)
                    } else {
                        // A Branch error is thrown from invoke rather than returned as a Failure.
                        continuation.resumeWithException(Exception(error.message))
                    }
                }
            }
        }
        return AppResult.Success(value = response)
    }
}

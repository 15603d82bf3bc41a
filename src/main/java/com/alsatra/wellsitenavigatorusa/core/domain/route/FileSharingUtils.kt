package com.alsatra.wellsitenavigatorusa.core.domain.route

import android.content.Context
import com.alsatra.wellsitenavigatorusa.common.utils.DeepLinkHandler.Feature
import com.alsatra.wellsitenavigatorusa.common.utils.DeepLinkHandler.Key
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.LinkProperties
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Share links for routes that have no id: the route's encoded stops travel in the link itself,
 * under the keys that the deep-link handler reads when a shared route is opened.
 */
object FileSharingUtils {

    /** Returns the share link for [routeData], the Base64 JSON list of the route's stops. */
    suspend fun shareRouteFileQuick(context: Context, routeData: String): String =
        suspendCancellableCoroutine { continuation ->
            BranchUniversalObject().generateShortUrl(
                context,
                LinkProperties()
                    .addControlParameter(Key.ROUTES.value, routeData)
                    .addControlParameter(Key.ACTION.value, Feature.SHARE_ROUTE.value),
            ) { url, error ->
                if (error == null && url != null) {
                    continuation.resume(url)
                } else {
                    continuation.resumeWithException(IllegalStateException(error?.message ?: "No share link was created"))
                }
            }
        }
}

/*
 * Shares a route held as a string by calling FileSharingUtils.shareRouteFileQuick with the
 * caller's Context, run inside the dispatcher provider's runCatchingOnDefault block.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route

import app.util.holder.AppResult
import android.content.Context
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault

class ShareRouteWithoutIDUseCase(
    private val dispatcherProvider: DefaultDispatcherProvider
) {

    suspend operator fun invoke(routeData: String, context: Context) =
        dispatcherProvider.runCatchingOnDefault {
            // Whatever shareRouteFileQuick returns is wrapped in AppResult.Success.
            AppResult.Success(FileSharingUtils.shareRouteFileQuick(context, routeData))
        }

}

/*
 * Returns the sync manager's download completion status for one route id, wrapped in Success and
 * run through runCatchingOnDefault.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route

import app.util.holder.AppResult.Success
import app.util.holder.AppResult as ValueHolder
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault

internal class GetRouteDownloadStatusUseCase {
    suspend operator fun invoke(routeId: Int) : ValueHolder<*> = dispatcherProvider.runCatchingOnDefault {
        Success(AppManager.syncManager.getRouteDownloadsCompletionStatus(routeId))
    }
}

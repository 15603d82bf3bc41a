/*
 * Creates a route from a RequestCreateRoute and starts navigating it, returning an AppResult. The
 * work runs inside dispatcherProvider.runOnDefault. Cancellation is rethrown unchanged. Any other
 * Exception is logged under the tag "DispatcherProvider" and turned into AppResult.Failure, so
 * callers get one result type.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route

import app.util.holder.AppResult
import app.route.model.RequestCreateRoute
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.routes.RouteListener
import com.alsatra.wellsitenavigatorusa.core.sync.routes.RouteSyncManager
import logging.AppLog
import java.util.concurrent.CancellationException

class CreateAndNavigateRouteUseCase(
    private val routesRepository: RouteListener,
    private val routeSyncManager: RouteSyncManager,
    private val dispatcherProvider: DefaultDispatcherProvider,
    // Not stored; errors are reported through the AppLog object.
    logger: AppLog = AppLog
) {

    suspend operator fun invoke(req: RequestCreateRoute): AppResult {
        return try {
            dispatcherProvider.runOnDefault {
           // return@runOnDefault leaves only the lambda and hands its AppResult to runOnDefault,
           // which the try expression then returns.
           return@runOnDefault createAndNavigateRouteWork(req)

            }
        } catch (cancellation: CancellationException) {
            // Cancellation must reach the caller.
            throw cancellation
        } catch (errorHandler: Exception) {
            // The cancellation catch must stay above this one, because CancellationException is
            // itself an Exception and would otherwise be logged and swallowed as a Failure.
            AppLog.errorMessage(
                tag = "DispatcherProvider",
                message = errorHandler.message ?: "Error occur"
            )
            // A null message falls back to "Error occur", so the Failure always carries text
            // matching the logged line.
            AppResult.Failure(errorHandler.message ?: "Error occur")
        }
    }
}

/*
 * Starts navigation for a RequestRouteById and returns an AppResult, running the work through
 * dispatcherProvider.runOnDefault. Cancellation escapes unchanged so the calling coroutine stops.
 * Every other Exception is logged with tag "DispatcherProvider" and its message, or "Error occur"
 * when that is null, before being returned as AppResult.Failure.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route

import app.util.holder.AppResult
import app.route.model.RequestRouteById
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.routes.RouteListener
import com.alsatra.wellsitenavigatorusa.core.sync.routes.RouteSyncManager
import logging.AppLog
import java.util.concurrent.CancellationException

class NavigateByRouteIdUseCase(
    private val routesRepository: RouteListener,
    private val routeSyncManager: RouteSyncManager,
    private val dispatcherProvider: DefaultDispatcherProvider,
    // Not stored; errors are reported through the AppLog object.
    logger: AppLog = AppLog
) {

    /**
     * As an operator invoke, the use case is called like a function, for example
     * navigateByRouteId(req).
     */
    suspend operator fun invoke(req: RequestRouteById): AppResult {
        return try {
            dispatcherProvider.runOnDefault {
               return@runOnDefault navigateByRouteIdWork(req)

            }
        } catch (cancellation: CancellationException) {
            // Cancellation must reach the caller.
            throw cancellation
        }catch (errorHandler: Exception) {
            // Only Exception subclasses reach here; a Throwable that is not an Exception, such as
            // an Error, escapes uncaught.
            AppLog.errorMessage(
                tag = "DispatcherProvider",
                message = errorHandler.message ?: "Error occur"
            )
            AppResult.Failure(errorHandler.message ?: "Error occur")
        }
    }
}

/*
 * Loads a route by numeric id, optionally narrowed by a NavigationRouteType, and reports the
 * outcome as an AppResult. The lookup runs inside dispatcherProvider.runOnDefault. Cancellation
 * propagates, while other Exceptions are logged and mapped to AppResult.Failure.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route

import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.routes.RouteListener
import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteType
import logging.AppLog
import java.util.concurrent.CancellationException

class GetRouteByIdUseCase(
    private val routesRepository: RouteListener,
    private val dispatcherProvider: DefaultDispatcherProvider
) {

    /**
     * type defaults to null, so callers may pass only routeId; a null type is handed on to
     * routeByIdWork as is.
     */
    suspend operator fun invoke(routeId: Int,
                                type:NavigationRouteType?=null): AppResult {
        return try {
            dispatcherProvider.runOnDefault {
               return@runOnDefault  routeByIdWork(routeId,type)

            }
        } catch (cancellation: CancellationException) {
            // Cancellation must reach the caller.
            throw cancellation
        } catch (errorHandler: Exception) {

            AppLog.errorMessage(
                tag = "DispatcherProvider",
                message = errorHandler.message ?: "Error occur"
            )
            // The message, or "Error occur" when it is null, becomes the Failure text.
            AppResult.Failure(errorHandler.message ?: "Error occur")
        }
    }

}

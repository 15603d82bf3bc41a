/*
 * Fetches a cached route, either by numeric id through invoke or by string id through
 * invokeForDynamicRoute. Both paths run their work inside dispatcherProvider.runOnDefault and let
 * cancellation propagate. Any other Exception is logged under "DispatcherProvider" and returned as
 * AppResult.Failure, carrying the exception's message or "Error occur" when that is null.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route

import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.routes.RouteListener
import logging.AppLog
import java.util.concurrent.CancellationException

class GetCachedRouteByIdUseCase(
    private val routesRepository: RouteListener,
    private val dispatcherProvider: DefaultDispatcherProvider
) {

    suspend operator fun invoke(routeId: Int): AppResult {
        return try {
            dispatcherProvider.runOnDefault {
               return@runOnDefault cachedRouteByIdWork(routeId)

            }
        } catch (cancellation: CancellationException) {
            // Cancellation must reach the caller.
            throw cancellation
        } catch (errorHandler: Exception) {
            AppLog.errorMessage(
                tag = "DispatcherProvider",
                message = errorHandler.message ?: "Error occur"
            )
            AppResult.Failure(errorHandler.message ?: "Error occur")
        }
    }


    /**
     * Wraps the work exactly as invoke does, but takes a String id and passes it to
     * cachedDynamicRouteWork instead of cachedRouteByIdWork.
     */
    suspend fun invokeForDynamicRoute(routeId:String):AppResult {
        return try {
            dispatcherProvider.runOnDefault {
                return@runOnDefault cachedDynamicRouteWork(routeId)
            }
        } catch (cancellation: CancellationException) {
            // Rethrown ahead of the generic catch below, since a CancellationException is an
            // Exception and would otherwise end up as a Failure.
            throw cancellation
        }catch (errorHandler: Exception) {
            AppLog.errorMessage(
                tag = "DispatcherProvider",
                message = errorHandler.message ?: "Error occur"
            )
            // Example: an exception whose message is null yields Failure("Error occur").
            AppResult.Failure(errorHandler.message ?: "Error occur")
        }
    }

}

/*
 * Navigates using a RequestRouteByStops, returning the AppResult from navigateByStopsWork, which
 * runs inside dispatcherProvider.runOnDefault. Failures other than cancellation are logged and
 * converted to AppResult.Failure rather than thrown.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route

import app.util.holder.AppResult
import app.route.model.RequestRouteByStops
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.routes.RouteListener
import logging.AppLog
import java.util.concurrent.CancellationException

class NavigateByStopsUseCase(
    private val routesRepository: RouteListener,
    private val dispatcherProvider: DefaultDispatcherProvider
) {
    suspend operator fun invoke(req: RequestRouteByStops): AppResult {
       return   try {
           dispatcherProvider.runOnDefault {
               // The labelled return exits only the lambda, so its value becomes the result of the
               // whole try expression.
               return@runOnDefault  navigateByStopsWork(req)

           }
        } catch (cancellation: CancellationException) {
           // Cancellation must reach the caller.
           throw cancellation
        }catch (errorHandler: Exception) {
           AppLog.errorMessage(
               tag = "DispatcherProvider",
               message = errorHandler.message ?: "Error occur"
           )
           // Example: a failure whose message is "timeout" is returned as Failure("timeout").
           AppResult.Failure(errorHandler.message ?: "Error occur")
       }
    }
}

/*
 * Replaces the stored entrances with those in a fetched GetEntrance response, on the default
 * dispatcher. It clears all rows, inserts each entry whose coordinates parse as doubles, and
 * returns Success(Unit); other exceptions are logged and returned as Failure.
 */
package com.alsatra.wellsitenavigatorusa.domain.usecase.entrance

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.data.repositories.EntranceRepositoryImpl
import com.alsatra.wellsitenavigatorusa.domain.entities.entrance.GetEntrance
import analytics.tracking.SentryManager
import app.util.holder.AppResult.Failure
import app.util.holder.AppResult.Success
import app.util.holder.AppResult as ValueHolder
import java.util.concurrent.CancellationException
import logging.AppLog
import timber.log.Timber

class UpdateEntranceInDBUseCase(
    private val repository: EntranceRepositoryImpl,
    private val dispatcherProvider: DefaultDispatcherProvider,
) {

    suspend operator fun invoke(
        response: GetEntrance
    ): ValueHolder<*> = try {

        dispatcherProvider.runOnDefault {

            // Deleting everything first makes this a full replace, so entries missing from the
            // response are not kept.
            repository.deleteAll()

            response.data.forEach {

                // An entry whose latitude or longitude does not parse, such as "" or "abc", is
                // skipped silently; return@forEach moves on to the next entry instead of ending
                // the loop.
                val lat = it.latitude.toDoubleOrNull() ?: return@forEach
                val lon = it.longitude.toDoubleOrNull() ?: return@forEach

                repository.insert(
                    onlineId = it.onlineId,
                    name = it.name,
                    latitude = lat,
                    longitude = lon,
                    markerId = it.markerId.toString()
                )
            }

            Success(Unit)

        }

    } catch (e: CancellationException) {
        // Cancellation is rethrown so the catch below does not turn it into a Failure.
        throw e
    } catch (e: Exception) {

        logging.ExceptionLogger.log("Login", e)

        val message = e.message ?: ""
        // Tag and log the error message
        Timber.tag("DispatcherProvider")
        Timber.e(message)
        if (AppLog.sentryEnabled) {
            SentryManager.logError(message, "DispatcherProvider")
        }

        Failure(message)
    }
}

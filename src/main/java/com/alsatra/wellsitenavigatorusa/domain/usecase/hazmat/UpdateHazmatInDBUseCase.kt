/*
 * Replaces the locally stored hazmat profiles with those from a fetched GetHazmat response,
 * running on the default dispatcher. It deletes every stored profile, maps the response data to
 * profile models, inserts that list and returns Success(Unit). Cancellation is rethrown. Any other
 * exception is logged through ExceptionLogger, Timber and, when enabled, Sentry, then returned as
 * a Failure.
 */
package com.alsatra.wellsitenavigatorusa.domain.usecase.hazmat

import analytics.tracking.SentryManager
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.data.repositories.HazmatRepositoryImpl
import com.alsatra.wellsitenavigatorusa.domain.entities.hazmat.GetHazmat
import com.alsatra.wellsitenavigatorusa.domain.entities.hazmat.asHazmatProfileModel
import java.util.concurrent.CancellationException
import logging.AppLog
import app.util.holder.AppResult.Failure
import app.util.holder.AppResult.Success
import app.util.holder.AppResult as ValueHolder
import timber.log.Timber

class UpdateHazmatInDBUseCase(
    private val repository: HazmatRepositoryImpl,
    private val dispatcherProvider: DefaultDispatcherProvider
) {
    suspend operator fun invoke(response: GetHazmat): ValueHolder<*> {
        return try {
            dispatcherProvider.runOnDefault {
                val hazmatData = response.data
                // Replace the stored hazmat profiles with the fetched ones
                repository.deleteAllHazmat()
                // Mapping runs after the delete, so if mapping or the insert throws, the catch
                // returns Failure with the delete already done.
                val hazmatProfileList = hazmatData.asHazmatProfileModel()
                repository.insertAllHazmat(hazmatProfileList)
                Success(Unit)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logging.ExceptionLogger.log("Login", e)
            // A null exception message becomes an empty string, which is then what the Failure
            // carries.
            val errorMsg = e.message.orEmpty()
            // Tag the log entry, then write the message
            val tree = Timber.Forest
            tree.tag("DispatcherProvider")
            tree.e(errorMsg)
            if (AppLog.sentryEnabled) {
                SentryManager.logError(
                    message = errorMsg,
                    tag = "DispatcherProvider"
                )
            }
            Failure(errorMsg)
        }
    }
}

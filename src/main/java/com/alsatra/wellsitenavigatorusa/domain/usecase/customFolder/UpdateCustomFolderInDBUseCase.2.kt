/*
 * Runs the folder update from runUpdateFolder on the default dispatcher and returns its result as
 * it is. Coroutine cancellation is passed on to the caller. Any other exception is reported
 * through sendError, written to the log and, when reporting is on, sent to Sentry, and then turned
 * into a Failure.
 */
package com.alsatra.wellsitenavigatorusa.domain.usecase.customFolder

import analytics.tracking.SentryManager
import app.util.holder.AppResult.Failure
import app.util.holder.AppResult as ValueHolder
import config.ReportingConfig
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.data.repositories.CustomFolderRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.PreferenceValueReader
import com.alsatra.wellsitenavigatorusa.domain.entities.custom_folder.GetCustomFolder
import java.util.concurrent.CancellationException
import timber.log.Timber

/**
 * use case for updating a custom folder in the DB
 */

public class UpdateCustomFolderInDBUseCase(
    private val folderRepository: CustomFolderRepository,
    private val sharedPreferencesRepository: PreferenceValueReader,
    private val dispatcherProvider: DefaultDispatcherProvider
) {
    public suspend operator fun invoke(folder: GetCustomFolder): ValueHolder {
        return try {
            // The value of runUpdateFolder, run through runOnDefault, is what invoke returns on
            // success.
            dispatcherProvider.runOnDefault { runUpdateFolder(folder) }
        } catch (e: CancellationException) {
            // Rethrowing cancellation lets the caller's coroutine stop; the generic catch below
            // would otherwise turn it into a Failure.
            throw e
        } catch (e:Exception) {
            sendError(location = "Login", e = e)
            // An exception with no message gives an empty string, so the log, Sentry and the
            // Failure all get "".
            val fullMessage = e.message?:""
            Timber.tag("DispatcherProvider").e(fullMessage)
            // Sentry gets the error only while ReportingConfig.isEnabled; the local log line above
            // is always written.
            if (ReportingConfig.isEnabled) {
                SentryManager.instance.logError(fullMessage, "DispatcherProvider")
            }
            Failure(fullMessage)
        }
    }
}

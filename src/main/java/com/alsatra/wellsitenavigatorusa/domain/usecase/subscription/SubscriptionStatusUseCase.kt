/*
 * Reads the saved access token and asks the account repository for the user's subscription status
 * on the default dispatcher, returning that result. Any exception other than cancellation is
 * logged and returned as an AppResult.Failure, so callers get a result instead of an error.
 */
package com.alsatra.wellsitenavigatorusa.domain.usecase.subscription

import android.content.SharedPreferences
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.data.repositories.AccountRepositoryImpl
import java.util.concurrent.CancellationException
import javax.inject.Inject
import logging.AppLog as AppLogger
import timber.log.Timber

class SubscriptionStatusUseCase @Inject constructor(
    private val repository: AccountRepositoryImpl,
    private val sharedPreference: SharedPreferences,
    private val dispatcherProvider: DefaultDispatcherProvider
) {

    suspend operator fun invoke(): AppResult<*> {
        return try {
            dispatcherProvider.runOnDefault {
                // A missing token becomes an empty string, so the repository is still called
                // without a token.
                val token = sharedPreference.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null) ?: ""
                repository.userSubscriptionStatus(token)
            }
        } catch (e: CancellationException) {
            // Necessary for structured concurrency
            throw e
        } catch (e: Exception) {
            val msg = "Subscription Error: ${e.localizedMessage}"
            Timber.tag("DispatcherProvider")
            Timber.e(msg)
            // The error goes to the app logger only when its Sentry flag is on; Timber always
            // receives it.
            if (AppLogger.sentryEnabled) {
                AppLogger.log("DispatcherProvider", msg)
            }
            AppResult.Failure(msg)
        }

    }

}

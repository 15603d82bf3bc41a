/*
 * Reads typed remote config values by key and lets no read error escape except cancellation. Each
 * numeric and boolean getter wraps the provider read in an AppResult. It logs any exception to
 * Timber and, when Sentry logging is on, to SentryManager, then falls back to the caller's default
 * whenever getOrNull yields null. String reads go through readString, which reports a failed read
 * as Success(null) rather than Failure. As a result, getString and other readString callers see
 * one null case for both a failed read and a null value.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.preferences

import analytics.tracking.SentryManager
import app.cache.RemoteConfigProvider
import com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey
import java.util.concurrent.CancellationException
import logging.AppLog as AppLogger
import timber.log.Timber
import app.util.holder.AppResult

class RemoteConfigValueReader(
    private val remoteConfigProvider: RemoteConfigProvider,
) {
    /**
     * A successful read returns the provider's value as is; defaultValue is used only when
     * getOrNull on the result gives null.
     */
    fun getDouble(
        key: RemoteConfigKey,
        defaultValue: Double,
    ): Double {
        val result =
            try {
                AppResult.Success(remoteConfigProvider.readDouble(key))
            } catch (e: CancellationException) {
                // Rethrown so coroutine cancellation is not swallowed into a Failure and then
                // replaced by the default.
                throw e
            } catch (e: Exception) {
                // Log the failure under the DispatcherProvider tag.
                val message = e.message ?: "Error occur"
                Timber.tag("DispatcherProvider")
                Timber.e(message)
                if (AppLogger.sentryEnabled) {
                    SentryManager.logError(message, "DispatcherProvider")
                }
                AppResult.Failure(e.message ?: "An error occurred")
            }

        return (result.getOrNull()) ?: defaultValue
    }

    /**
     * Follows the same read, log and fallback sequence as getDouble, for Int values.
     */
    fun getInt(
        key: RemoteConfigKey,
        defaultValue: Int,
    ): Int {
        val result =
            try {
                AppResult.Success(remoteConfigProvider.readInt(key))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Log the failure under the DispatcherProvider tag.
                val message = e.message ?: "Error occur"
                Timber.tag("DispatcherProvider")
                Timber.e(message)
                if (AppLogger.sentryEnabled) {
                    SentryManager.logError(message, "DispatcherProvider")
                }
                AppResult.Failure(e.message ?: "An error occurred")
            }

        return (result.getOrNull()) ?: defaultValue
    }

    /**
     * Follows the same sequence for Long values; a null from getOrNull gives defaultValue.
     */
    fun getLong(
        key: RemoteConfigKey,
        defaultValue: Long,
    ): Long {
        val result =
            try {
                AppResult.Success(remoteConfigProvider.readLong(key))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Log the failure under the DispatcherProvider tag.
                val message = e.message ?: "Error occur"
                Timber.tag("DispatcherProvider")
                Timber.e(message)
                if (AppLogger.sentryEnabled) {
                    SentryManager.logError(message, "DispatcherProvider")
                }
                AppResult.Failure(e.message ?: "An error occurred")
            }

        return (result.getOrNull()) ?: defaultValue
    }

    /**
     * Follows the same sequence for Boolean values, so callers get their own defaultValue, not a
     * fixed false, whenever getOrNull gives null.
     */
    fun getBoolean(
        key: RemoteConfigKey,
        defaultValue: Boolean,
    ): Boolean {
        val result =
            try {
                AppResult.Success(remoteConfigProvider.readBoolean(key))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Log the failure under the DispatcherProvider tag.
                val message = e.message ?: "Error occur"
                Timber.tag("DispatcherProvider")
                Timber.e(message)
                if (AppLogger.sentryEnabled) {
                    SentryManager.logError(message, "DispatcherProvider")
                }
                AppResult.Failure(e.message ?: "An error occurred")
            }

        return (result.getOrNull()) ?: defaultValue
    }

    /**
     * Example: a failed readString(key) becomes Success(null), so getString(key, "none") returns
     * "none"; a successful non-null read returns the provider's string.
     */
    fun getString(
        key: RemoteConfigKey,
        defaultValue: String,
    ): String = readString(key).value ?: defaultValue

    /**
     * The string value, or null in the Success when it can't be read; the route overview passes a
     * null on as "no layer".
     */
    fun readString(key: RemoteConfigKey): AppResult.Success<String?> =
        try {
            AppResult.Success(remoteConfigProvider.readString(key))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Log the failure under the DispatcherProvider tag.
            val message = e.message ?: "Error occur"
            Timber.tag("DispatcherProvider")
            Timber.e(message)
            if (AppLogger.sentryEnabled) {
                SentryManager.logError(message, "DispatcherProvider")
            }
            // Unlike the other getters, the failure path still returns Success, carrying null, so
            // callers of readString never see a Failure.
            AppResult.Success(null)
        }
}

/** The graph and the screens name this reader by these names. */
typealias GetRemoteConfigUseCase = RemoteConfigValueReader
typealias GetRemoteConfigValue = RemoteConfigValueReader
typealias GetRemoteConfig = RemoteConfigValueReader

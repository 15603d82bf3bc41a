/*
 * Works out how many map tiles the cache may hold. invoke runs getDynamicLimit on the IO
 * dispatcher. That step reuses a limit stored in preferences or, when none is stored, derives one
 * from free internal storage and a remote-config percentage and stores it. Any exception other
 * than cancellation is logged and becomes a Failure, and the remote-config tile count limit is
 * then returned instead.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.tile

import analytics.tracking.SentryManager
import android.content.Context
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey
import com.alsatra.wellsitenavigatorusa.core.common.storage.getAvailableInternalStorageBytes
import com.alsatra.wellsitenavigatorusa.core.domain.preferences.RemoteConfigValueReader
import com.alsatra.wellsitenavigatorusa.preferences.PreferenceKeys
import com.alsatra.wellsitenavigatorusa.preferences.PreferenceObserver
import java.util.concurrent.CancellationException
import logging.AppLog as Logger
import app.util.holder.AppResult
import timber.log.Timber
import app.util.holder.getOrDefault

class GetTileCacheLimitUseCase(
    private val context: Context,
    private val getRemoteConfigUseCase: RemoteConfigValueReader,
    private val appPreferences: PreferenceObserver,
    private val dispatcherProvider: DefaultDispatcherProvider
) {

    suspend operator fun invoke(): Long {
        val result = try {
            dispatcherProvider.runOnIO {
                AppResult.Success(getDynamicLimit())
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val message = e.message ?: "Error occur"
            Timber.tag("DispatcherProvider")
            Timber.e(message)
            if (Logger.sentryEnabled) {
                SentryManager.logError(message, "DispatcherProvider")
            }
            AppResult.Failure(message)
        }
        // This is read even on success because getOrDefault needs it as the fallback, and 45000 is
        // the default handed to the reader.
        val defaultLimit = getRemoteConfigUseCase.getLong(
            RemoteConfigKey.CACHE_TILE_COUNT_LIMIT,
            45000L
        )
        return result.getOrDefault(defaultLimit)
    }

    private suspend fun getDynamicLimit(): Long {
        val key = PreferenceKeys.tileCacheSizeLimit
        val cachedLimit = appPreferences.read(key)
        // Only a null stored value triggers a calculation. Once a limit is written it is reused on
        // later calls, so later changes in free space do not alter it.
        return cachedLimit ?: calculateLimitFromStorage().also {
            appPreferences.write(key, it)
        }
    }

    private suspend fun calculateLimitFromStorage(): Long {
        val availableStorage = getAvailableInternalStorageBytes(
            context,
            dispatcherProvider = dispatcherProvider
        )
        val usagePercentage = getRemoteConfigUseCase.getLong(
            RemoteConfigKey.CACHE_TILE_STORAGE_PERCENTAGE,
            10L
        )
        getRemoteConfigUseCase.getLong(RemoteConfigKey.CACHE_TILE_COUNT_LIMIT, 45000L)
        val averageTileSizeBytes = 45000L
        // Divisor is 100 (percent) times one GiB
        return availableStorage * averageTileSizeBytes * usagePercentage / 107374182400L
    }

}

/*
 * Reads the current connectivity status once from the network repository on the default
 * dispatcher, logs it, and wraps it as an AppResult success.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.connectivity

import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.connectivity.NetworkConnectivityRepositoryImpl
import connectivity.ConnectivityStatus
import logging.AppLog
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault

class GetConnectivityStatusUseCase(
    private val networkConnectivityRepository: NetworkConnectivityRepositoryImpl,
    private val dispatcherProvider: DefaultDispatcherProvider,
    private val logger: AppLog = AppLog.instance
) {

    suspend operator fun invoke(): AppResult<ConnectivityStatus> {
        // The block must yield an AppResult; success is built inside it, so any other outcome
        // comes from runCatchingOnDefault itself.
        return dispatcherProvider.runCatchingOnDefault {
            val status = networkConnectivityRepository.getConnectivityStatus()
            logger.logError("GetConnectivityStatusUseCase", "Current connectivity status: $status")
            AppResult.Success(status)
        }
    }
}

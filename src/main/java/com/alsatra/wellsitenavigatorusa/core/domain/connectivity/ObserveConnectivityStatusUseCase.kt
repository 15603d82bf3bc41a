/*
 * Exposes the repository's stream of connectivity changes, logging when a collector starts and
 * each emitted status, with upstream work moved to the IO dispatcher.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.connectivity

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.connectivity.NetworkConnectivityRepositoryImpl
import connectivity.ConnectivityStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import logging.AppLog

class ObserveConnectivityStatusUseCase(
    private val networkConnectivityRepository: NetworkConnectivityRepositoryImpl,
    private val dispatcherProvider: DefaultDispatcherProvider,
    private val logger: AppLog = AppLog.instance
) {

    operator fun invoke(): Flow<ConnectivityStatus> {
        // flowOn moves the repository flow, onStart and onEach onto ioDispatcher while the
        // collector keeps its own context; onStart fires once per collection, before any status
        // arrives.
        return networkConnectivityRepository.observeConnectivityStatus()
            .onStart {
                logger.logError("ObserveConnectivityStatusUseCase", "Started listening to connectivity changes")
            }
            .onEach { status ->
                logger.logError("ObserveConnectivityStatusUseCase", "Connectivity status changed: $status")
            }
            .flowOn(dispatcherProvider.ioDispatcher)
    }
}

package com.alsatra.wellsitenavigatorusa.core.domain.navigation_session

import app.navigation.session.NavigationSession
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.navigation_session.NavigationSessionRepositoryImpl
import com.alsatra.wellsitenavigatorusa.domain_model.navigation_session.NavigationSessionType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * The stored navigation session of a type each time it changes, as an [AppResult]; null while no
 * such session is stored.
 */
class ObserveNavigationSessionUseCase(
    private val navigationSessionRepository: NavigationSessionRepositoryImpl,
    private val dispatcherProvider: DefaultDispatcherProvider,
) {
    fun observe(type: NavigationSessionType): Flow<AppResult<NavigationSession?>> =
        navigationSessionRepository.observeNavigationSession(type)
            .map<NavigationSession?, AppResult<NavigationSession?>> { AppResult.Success(it) }
            .flowOn(dispatcherProvider.default)

    /** The session itself; a failure reads as null. */
    operator fun invoke(type: NavigationSessionType): Flow<NavigationSession?> = observe(type).map { it.getOrNull() }
}

package com.alsatra.wellsitenavigatorusa.core.domain.navigation_session

import app.route.model.Route
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.navigation_session.NavigationSessionRepositoryImpl
import com.alsatra.wellsitenavigatorusa.domain_model.navigation_session.NavigationSessionType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * The route of the primary navigation session each time it changes (a stored leg, step or state
 * leaves it as it was); no session, or one whose route has no instructions, emits nothing.
 */
class ObserveSanitisedNavigationSessionUseCase(
    private val navigationSessionRepository: NavigationSessionRepositoryImpl,
    private val dispatcherProvider: DefaultDispatcherProvider,
) {
    operator fun invoke(): Flow<Route> = flow {
        navigationSessionRepository.observeNavigationSession(NavigationSessionType.PRIMARY)
            .filterNotNull()
            .collect(NonBlankSessionCollector(this))
    }
        .map { it.route }
        .distinctUntilChanged()
        .flowOn(dispatcherProvider.default)
}

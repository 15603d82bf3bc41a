/*
 * Writes a new state onto the primary navigation session. The repository's mapper converts the
 * domain state to its local storage form. The update then goes straight to the DAO, keyed by the
 * primary session type id, on the default dispatcher.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.navigation_session

import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.database.daos.NavigationSessionDaoImpl
import com.alsatra.wellsitenavigatorusa.core.repository.navigation_session.NavigationSessionMapper
import com.alsatra.wellsitenavigatorusa.core.repository.navigation_session.NavigationSessionRepositoryImpl
import com.alsatra.wellsitenavigatorusa.domain_model.navigation_session.NavigationSessionState
import com.alsatra.wellsitenavigatorusa.domain_model.navigation_session.NavigationSessionType
import kotlinx.coroutines.withContext

class UpdateNavigationSessionStateUseCase(
    private val dispatcherProvider: DispatcherProvider,
    private val navigationSessionRepository: NavigationSessionRepositoryImpl
) {
    suspend operator fun invoke(state: NavigationSessionState): AppResult<*> =
        withContext(dispatcherProvider.default) {
            // Only the PRIMARY session type id is passed, so this use case never targets any other
            // session type.
            val navSessionType: Int = NavigationSessionType.PRIMARY.id
            val navigationSessionStateLocal = navigationSessionRepository.mapper.toLocalState(state)

            // The cast requires the repository's DAO to be a NavigationSessionDaoImpl. Any other
            // implementation throws ClassCastException, which propagates as an exception rather
            // than being returned as an AppResult.
            val navigationSessionDao =
                navigationSessionRepository.getNavigationSessionDao() as NavigationSessionDaoImpl
            navigationSessionDao.updateSession(
                updatedNavSessionState = navigationSessionStateLocal,
                navigationSessionType = navSessionType
            )
            return@withContext AppResult.Success(Unit)
        }
}

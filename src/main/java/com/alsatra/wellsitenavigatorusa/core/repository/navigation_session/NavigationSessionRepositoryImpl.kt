package com.alsatra.wellsitenavigatorusa.core.repository.navigation_session

import com.alsatra.wellsitenavigatorusa.core.database.daos.NavigationSessionDao
import com.alsatra.wellsitenavigatorusa.domain_model.navigation_session.NavigationSessionType
import app.navigation.session.NavigationSession
import com.alsatra.wellsitenavigatorusa.domain_model.navigation_session.NavigationSessionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class NavigationSessionRepositoryImpl(
    private val navigationSessionDao: NavigationSessionDao,
    val mapper: NavigationSessionMapper
) {

    suspend fun createNavigationSession(session: NavigationSession) {
        navigationSessionDao.insertSession(
            session = mapper.map(session)
        )
    }

    suspend fun updateSessionWithInstructionsFromCurrentLocation(session: NavigationSession) {
        // Fails with IllegalArgumentException before any database read when the route has fewer
        // than two stops.
        require(
            session.route.stops.size >= 2
        ) { "Route must have at least two stops to update session with instructions from current location." }

        val currentSessionLocal = navigationSessionDao.getSecondarySession(session.sessionType.id)
            ?: throw IllegalStateException("Navigation session is null. Cannot update session with instructions from current location.")

        // The stored row is merged with the new domain session instead of being replaced, so it
        // must already exist; a missing row throws IllegalStateException.
        val updatedSession =
            mapper.updateSessionFromUserLocation(session, currentSessionLocal)
        navigationSessionDao.updateSession(updatedSession)
    }

    suspend fun updateLegIndexAndUpcomingStopForNavigationSession(updatedLegIndex: Int) {
        // Leg i runs from stop i to stop i + 1, so the upcoming stop is one past the leg index;
        // e.g. leg 0 points at stop 1. On the last leg getOrNull yields null rather than throwing.
        val upcomingStopIndex = updatedLegIndex + 1
        // Leg and step updates always act on the PRIMARY session, whatever type the caller last
        // created.
        // The session is read and written in one transaction: a state stored meanwhile (the end of
        // the navigation, at the last stop) is not written over.
        navigationSessionDao.updateSession(NavigationSessionType.PRIMARY.id) { sessionLocal ->
            sessionLocal.copy(
                currentLegIndex = updatedLegIndex,
                upcomingStop = sessionLocal.stops.getOrNull(upcomingStopIndex)
            )
        } ?: throw IllegalStateException("Navigation session is null. Cannot update leg index and upcoming stop.")
    }

    suspend fun updateStepIndex(newIndex: Int) {
        navigationSessionDao.updateSession(NavigationSessionType.PRIMARY.id) { sessionLocal ->
            sessionLocal.copy(
                stepIndex = newIndex
            )
        } ?: throw IllegalStateException("Navigation session is null. Cannot update leg index and upcoming stop.")
    }

    suspend fun getNavigationSession(sessionType: NavigationSessionType): NavigationSession? {
        // Returns null, not an exception, when no session of this type is stored.
        return navigationSessionDao.getSecondarySession(sessionType.id)?.let {
            mapper.map(it)
        }
    }

    suspend fun getNavigationSessionState(sessionType: NavigationSessionType): NavigationSessionState? {
        return navigationSessionDao.getSessionStateById(sessionType.id)?.let {
            mapper.toDomainState(it)
        }
    }

    /** Removes the stored session of this type; nothing happens when there is none. */
    suspend fun deleteNavigationSession(sessionType: NavigationSessionType) {
        navigationSessionDao.deleteSecondarySession(sessionType.id)
    }

    /** The secondary session becomes the primary one, in one transaction. */
    suspend fun promoteSecondarySessionToPrimary() {
        navigationSessionDao.promoteSecondarySessionToPrimary()
    }

    /** The stored session of this type, mapped to the domain, each time it changes; null while there is none. */
    fun observeNavigationSession(sessionType: NavigationSessionType): Flow<NavigationSession?> = flow {
        navigationSessionDao.observeSession(sessionType.id)
            .collect(NavigationSessionMappingCollector(this, this@NavigationSessionRepositoryImpl))
    }

    fun getNavigationSessionDao(): NavigationSessionDao = navigationSessionDao
}

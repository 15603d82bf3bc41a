package com.alsatra.wellsitenavigatorusa.core.repository.navigation_session

import kotlinx.coroutines.flow.FlowCollector
import app.cache.local.LocalNavigationSession
import app.navigation.session.NavigationSession

/**
 * A flow collector decorator for intercepting and converting values of [LocalNavigationSession] to the domain
 * [NavigationSession] type before emitting them to the [downstream] collector.
 */
class NavigationSessionMappingCollector(
    private val downstream: FlowCollector<NavigationSession?>,
    private val mapper: NavigationSessionRepositoryImpl,
): FlowCollector<LocalNavigationSession?> {

    /**
     * A null row is forwarded as null rather than dropped, so downstream still sees the session
     * disappear.
     */
    override suspend fun emit(value: LocalNavigationSession?) {
        val navigationSession = value?.let { mapper.mapper.map(it) }

        downstream.emit(navigationSession)
    }
}

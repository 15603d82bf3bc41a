/*
 * Holds an injected route listener as its only state and declares no methods.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.routelist

import com.alsatra.wellsitenavigatorusa.core.repository.routes.RouteListener
import javax.inject.Inject

class DeleteNavigationSessionUseCase @Inject constructor(
    private val routesRepository: RouteListener
)

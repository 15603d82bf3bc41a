package com.alsatra.wellsitenavigatorusa.core.recording

import androidx.work.impl.model.e_2
import com.alsatra.wellsitenavigatorusa.domain_model.location.LocationPriority
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Record runs two sibling coroutines; it returns only when both finish, and a failure in either
 * cancels the other.
 */
class RouteRecorderImpl constructor() {
    suspend fun record(): Unit = coroutineScope {
        launch {
            e_2.t(
                observeLocationUseCase,
                LocationPriority.HIGH_ACCURACY
            )
                .collect { location ->
                    if (location != null) {
                        // Null locations are dropped, so only real fixes reach processLocation.
                        processLocation(location, sessionId)
                    }
                }
        }
        launch {
            persistCoordinates()
        }
    }

}

/*
 * Exposes the last route list sync time from preferences as a Flow of Long, with upstream work
 * moved to the provider's default dispatcher.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.preferences

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.preferences.PreferenceObserver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class GetLastSyncRouteListDateUseCase(
    private val appPreferences: PreferenceObserver,
    private val dispatcherProvider: DefaultDispatcherProvider,
) {
    suspend operator fun invoke(): Flow<Long> {
        // flowOn shifts only upstream work, so collection still runs in the caller's context.
        return appPreferences.getLastSyncedRouteListDate()
            .flowOn(dispatcherProvider.defaultDispatcher)
    }
}

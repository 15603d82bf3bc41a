/*
 * Clears the stored insights navigation session UUID through the preference observer, running the
 * call on the default dispatcher.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.preferences

import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.preferences.PreferenceObserver
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault

class ClearInsightsNavigationSessionUUIDUseCase(
    private val dispatcherProvider: DefaultDispatcherProvider,
    private val appPreferences: PreferenceObserver,
) {
    /**
     * The value that clearInsightsNavigationSessionUuid returns is wrapped in AppResult.Success,
     * and the star-projected type means callers must cast to read it.
     */
    suspend operator fun invoke(): AppResult<*> = dispatcherProvider.runCatchingOnDefault {
        AppResult.Success(appPreferences.clearInsightsNavigationSessionUuid())
    }
}

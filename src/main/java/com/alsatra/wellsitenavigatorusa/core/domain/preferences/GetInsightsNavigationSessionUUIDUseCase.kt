/*
 * Reads the stored insights navigation session UUID from the preference observer on the default
 * dispatcher and wraps it in AppResult.Success.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.preferences

import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.preferences.PreferenceObserver
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault

class GetInsightsNavigationSessionUUIDUseCase(
    private val dispatcherProvider: DefaultDispatcherProvider,
    private val appPreferences: PreferenceObserver,
) {
    /**
     * This read runs on the default dispatcher, whereas the SSO state read uses IO, and the
     * star-projected result must be cast to reach the UUID.
     */
    suspend operator fun invoke(): AppResult<*> = dispatcherProvider.runCatchingOnDefault {
        AppResult.Success(appPreferences.getInsightsNavigationSessionUuid())
    }
}

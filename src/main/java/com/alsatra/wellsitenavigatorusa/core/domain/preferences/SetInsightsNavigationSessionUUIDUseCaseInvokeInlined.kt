/*
 * Writes the given UUID through setInsightsNavigationSessionUUID and wraps that call's return
 * value in AppResult.Success. Exceptions propagate to the caller, which catches and logs them.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.preferences

import com.alsatra.wellsitenavigatorusa.preferences.PreferenceObserver
import app.util.holder.AppResult
import kotlinx.coroutines.CoroutineScope

internal class SetInsightsNavigationSessionUUIDUseCaseInvokeInlined(
    private val appPreferences: PreferenceObserver,
    private val uuid: String
) {
    suspend operator fun invoke(scope: CoroutineScope): AppResult<*> {
        return AppResult.Success(appPreferences.setInsightsNavigationSessionUUID(uuid))
    }
}

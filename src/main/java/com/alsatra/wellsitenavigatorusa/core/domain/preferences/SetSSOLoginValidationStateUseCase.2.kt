/*
 * Writes an SSO login validation state string to the preference observer, with the write wrapped
 * by the dispatcher provider's runCatchingOnDefault to produce the returned AppResult.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.preferences

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.preferences.PreferenceObserver
import app.util.holder.AppResult

class SetSSOLoginValidationStateUseCase(
    private val appPreferences: PreferenceObserver,
    private val dispatcherProvider: DefaultDispatcherProvider
) {
    /**
     * The value is passed through unchanged, so empty text is stored as given.
     */
    suspend operator fun invoke(value: String): AppResult<Unit> =
        dispatcherProvider.runCatchingOnDefault {
            appPreferences.setSsoLoginValidationState(value)
        }
}

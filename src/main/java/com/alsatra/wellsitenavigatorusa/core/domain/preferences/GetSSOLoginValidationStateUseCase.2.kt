package com.alsatra.wellsitenavigatorusa.core.domain.preferences

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.preferences.PreferenceObserver

/**
 * Reads the stored SSO login validation state from the app preferences on the IO dispatcher.
 */
class GetSSOLoginValidationStateUseCase(
    private val appPreferences: PreferenceObserver,
    private val dispatcherProvider: DefaultDispatcherProvider
) {
    /**
     * Any failure while reading becomes null, so callers cannot tell an unset state from a failed
     * read.
     */
    suspend operator fun invoke(): String? =
        dispatcherProvider.runCatchingOnIO {
            appPreferences.getSsoLoginValidationState()
        }.getOrNull()
}

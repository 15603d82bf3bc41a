package com.alsatra.wellsitenavigatorusa.core.domain.preferences

import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.preferences.PreferenceObserver
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnIO

/**
 * Reads the stored SSO login validation state from the app preferences on the IO dispatcher.
 */
class GetSSOLoginValidationStateUseCase(
    private val dispatcherProvider: DefaultDispatcherProvider,
    private val appPreferences: PreferenceObserver,
) {
    /**
     * Unlike the other preference use cases, this one reads on the IO dispatcher.
     * Any failure while reading becomes null, so callers cannot tell an unset state from a failed
     * read.
     */
    suspend operator fun invoke(): String? = dispatcherProvider.runCatchingOnIO {
        AppResult.Success(appPreferences.getSsoLoginValidationState())
    }.getOrNull()
}

/** The deep-link handler names this use case with this spelling. */
typealias GetSsoLoginValidationStateUseCase = GetSSOLoginValidationStateUseCase

package com.alsatra.wellsitenavigatorusa.core.domain.preferences

import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.preferences.PreferenceObserver

class GetSSOLoginValidationStateUseCase(
    private val dispatcherProvider: DefaultDispatcherProvider,
    private val appPreferences: PreferenceObserver,
) {
    /**
     * Unlike the other preference use cases, this one reads on the IO dispatcher. Failures still
     * come back as an AppResult.
     */
    suspend operator fun invoke(): AppResult = dispatcherProvider.runCatchingOnIO {
        appPreferences.getSsoLoginValidationState()
    }
}

/** The deep-link handler names this use case with this spelling. */
typealias GetSsoLoginValidationStateUseCase = GetSSOLoginValidationStateUseCase

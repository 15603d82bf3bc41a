/*
 * Clears the stored SSO login validation state through the preference observer on the default
 * dispatcher and wraps the call's return value in AppResult.Success.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.preferences

import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.preferences.PreferenceObserver
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault

/**
 * Unlike the sibling use cases, the preferences come first and the dispatcher second, so
 * positional construction must follow this order.
 */
class ClearSSOLoginValidationStateUseCase(
    private val appPreferences: PreferenceObserver,
    private val dispatcherProvider: DefaultDispatcherProvider,
) {
    suspend operator fun invoke(): AppResult<*> = dispatcherProvider.runCatchingOnDefault {
        AppResult.Success(appPreferences.clearSsoLoginValidationState())
    }
}

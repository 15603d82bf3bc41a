/*
 * Passes a single-sign-on auth token to the auth repository's sso call, run through the dispatcher
 * provider's runCatchingOnIO helper.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.auth

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.auth.AuthRepositoryImpl

class SSOMobileLoginUseCase(
    private val authRepository: AuthRepositoryImpl,
    private val dispatcherProvider: DefaultDispatcherProvider
) {
    /**
     * The return type is whatever runCatchingOnIO produces for the sso block.
     */
    suspend operator fun invoke(authToken: String) = dispatcherProvider.runCatchingOnIO {
        authRepository.sso(authToken)
    }
}

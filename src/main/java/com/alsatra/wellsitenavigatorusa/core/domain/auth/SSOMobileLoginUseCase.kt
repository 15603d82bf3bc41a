/*
 * Passes an SSO code to the auth repository's mobile login. The result is wrapped in
 * AppResult.Success inside a block run by runCatchingOnIO.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.auth

import app.util.holder.AppResult.Success
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnIO
import com.alsatra.wellsitenavigatorusa.core.repository.auth.AuthRepositoryImpl

class SSOMobileLoginUseCase(
    private val authRepository: AuthRepositoryImpl,
    private val dispatcherProvider: DefaultDispatcherProvider
) {

    suspend operator fun invoke(code: String) =
        dispatcherProvider.runCatchingOnIO {
            // The labelled return ends only the lambda, handing Success to runCatchingOnIO rather
            // than returning from invoke.
            return@runCatchingOnIO Success(authRepository.ssoMobileLogin(code))
        }
}

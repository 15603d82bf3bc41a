/*
 * Checks an email for a given flow start method through the auth repository. The repository answer
 * is wrapped in AppResult.Success inside runCatchingOnDefault.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.auth

import app.util.holder.AppResult.Success
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.repository.auth.AuthRepositoryImpl
import com.alsatra.wellsitenavigatorusa.domain_model.auth.AuthFlowStartMethod

class CheckEmailUseCase(
    private val authRepository: AuthRepositoryImpl,
    private val dispatcherProvider: DefaultDispatcherProvider
) {

    /**
     * No return type is declared here, so it is inferred from what runCatchingOnDefault returns.
     */
    suspend operator fun invoke(email: String, flowStart: AuthFlowStartMethod) =
        dispatcherProvider.runCatchingOnDefault {
            Success(authRepository.checkEmail(email, flowStart))
        }
}

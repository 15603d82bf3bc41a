/*
 * Starts loading a signed-in user's data in a coroutine on the IO scope, so the caller returns at
 * once without waiting for the load to finish.
 */
package com.alsatra.wellsitenavigatorusa.domain.usecase.auth.login

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.LazyDispatchers
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.login.LoginType
import kotlinx.coroutines.launch
import logging.AppLog as AppLogger

class PostLoginDataLoader(
    private val applicationScope: LazyDispatchers,
    private val loginUseCase: LoginUseCase,
    logger: AppLogger = AppLogger
) {

    fun loadUserDataInBackground(userId: Int, loginType: LoginType) {
        // The returned Job is discarded, so the caller cannot wait for, cancel or observe the
        // result of this load.
        applicationScope.ioScope.value.launch {
            loadUserDataInBackgroundBlock(userId, loginType)
        }
    }

}

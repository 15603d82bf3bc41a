/*
 * Decides whether to offer resuming navigation. It pulls the navigation session repository out of
 * the application-level Hilt component, wraps it in a use case with the shared dispatcher
 * provider, and asks for the state of the primary session. The caller's callback runs only when
 * that state is NAVIGATING; every other state, and any failed lookup, ends the call without
 * showing anything.
 */
package com.alsatra.wellsitenavigatorusa.common.activities

import android.content.Context
import com.alsatra.wellsitenavigatorusa.common.application.ApplicationComponentImpl
import com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.GetNavigationSessionStateUseCase
import com.alsatra.wellsitenavigatorusa.core.repository.navigation_session.NavigationSessionRepositoryImpl
import com.alsatra.wellsitenavigatorusa.domain_model.navigation_session.NavigationSessionState
import com.alsatra.wellsitenavigatorusa.domain_model.navigation_session.NavigationSessionType
import dagger.hilt.android.EntryPointAccessors as EntryPointAccessor

internal suspend fun showResumeNavigationDialog(
    context: Context,
    showResumeNavigationDialog: () -> Unit
) {
    val applicationContext = context.applicationContext
    // The entry point is backed by the application component
    val navigationSessionRepository =
        (EntryPointAccessor.fromApplication(applicationContext, RepositoryEntryPoint::class.java) as ApplicationComponentImpl)
            .navigationSessionRepositoryProvider.get() as NavigationSessionRepositoryImpl

    val getNavigationSessionStateUseCase = GetNavigationSessionStateUseCase(
        dispatcherProvider = ApplicationComponentImpl.dispatcherProvider(),
        navigationSessionRepository = navigationSessionRepository
    )

    // getOrNull turns a failed result into null, so a lookup error returns early instead of
    // reaching the state check.
    val navigationSessionState =
        getNavigationSessionStateUseCase.invoke(NavigationSessionType.PRIMARY).getOrNull() ?: return

    if (navigationSessionState == NavigationSessionState.NAVIGATING) {
        showResumeNavigationDialog.invoke()
    }
}

/*
 * Picks a login view model callback by branch: 0 logs Google sign-in and emits the intent, 1
 * tracks subscription status and routes by billing preferences, and any other branch returns a
 * copy of the current state.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.login

import android.content.Intent
import com.revenuecat.purchases.CustomerInfo
import com.alsatra.wellsitenavigatorusa.common.analytics.AnalyticsTracker
import com.alsatra.wellsitenavigatorusa.domain.common.EventType

/** Callbacks used by LoginViewModelV2, selected by branch. */
class LoginViewModelAction(
    val viewModel: LoginViewModelV2,
    val branch: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (branch) {
            0 -> {
                val intent = (p1 as Intent)
                // Branch 1 of LoginAnalyticsAction only casts its argument.
                viewModel.loginUseCase.analytics.log(EventType.SIGN_IN_GOOGLE, LoginAnalyticsAction(1))
                viewModel.toastEvents.emit(intent)
            }
            1 -> {
                // Tracking needs CustomerInfo, but the navigation check below runs either way.
                if (p1 is CustomerInfo) {
                    AnalyticsTracker.trackSubscriptionStatus(p1, true)
                }
                // Moves on unless the stored user is a business or legacy user
                viewModel.loginUseCase.billingPrefs.checkSubscriptionNavigation(
                    listener = viewModel,
                    navigateToTabs = NavigateToTabsAction(),
                    navigateToSubscriptionChoice = LoginViewModelCallback(viewModel, 1),
                )
            }
            else -> {
                p1 as LoginState
                // The copy starts from the view model's current state, not from p1, keeping email
                // and password and nulling the second and fourth fields.
                val current = viewModel.stateFlow.value
                return current.copy(current.email, null, current.password, null)
            }
        }
        return Unit
    }
}

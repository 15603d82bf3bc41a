package com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup

/**
 * Requests from the start-trial view model that the screen carries out with the provider's
 * sign-in.
 */
sealed class StartTrialSignupBroadcastEvent {
    class AppleAuth(
        val onSuccess: (String) -> Unit,
        val onError: (Throwable) -> Unit
    ) : StartTrialSignupBroadcastEvent()

    object GoogleAuth : StartTrialSignupBroadcastEvent()
}

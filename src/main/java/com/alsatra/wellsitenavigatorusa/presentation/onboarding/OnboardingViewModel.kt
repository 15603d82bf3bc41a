/*
 * Holds the two event streams the onboarding fragment observes: uiEvents with observer index 0,
 * navigationEvents with index 1.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.alsatra.wellsitenavigatorusa.common.utils.SingleLiveEvent

class OnboardingViewModel(app : Application) : AndroidViewModel(app) {

    val uiEvents : SingleLiveEvent<Any?> = SingleLiveEvent()

    val navigationEvents : SingleLiveEvent<Any?> = SingleLiveEvent()

}

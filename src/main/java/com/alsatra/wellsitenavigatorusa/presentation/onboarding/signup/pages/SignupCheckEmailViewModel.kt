/*
 * Holds the events stream that SignupCheckEmailFragment observes, and any value it emits sends the
 * user to MainActivity.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.alsatra.wellsitenavigatorusa.common.utils.SingleLiveEvent

class SignupCheckEmailViewModel(app: Application) : AndroidViewModel(app) {

    val events = SingleLiveEvent<Any>()

}

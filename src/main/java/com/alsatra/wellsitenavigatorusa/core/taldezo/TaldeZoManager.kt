package com.alsatra.wellsitenavigatorusa.core.taldezo

import android.app.Application
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.domain.user.GetUserPriceIncreaseDetailsUseCase

/**
 * The in-app message manager, built once at start: it makes the app's display the one Firebase
 * In-App Messaging shows its messages through, and lets it follow the resumed activity.
 */
class TaldeZoManager(
    application: Application,
    getUserPriceIncreaseDetailsUseCase: GetUserPriceIncreaseDetailsUseCase,
    dispatcherProvider: DefaultDispatcherProvider,
) {
    internal val display = WellsiteInAppMessageDisplay(getUserPriceIncreaseDetailsUseCase, dispatcherProvider)

    init {
        application.registerActivityLifecycleCallbacks(display)
        FirebaseInAppMessaging.getInstance().setMessageDisplayComponent(display)
    }
}

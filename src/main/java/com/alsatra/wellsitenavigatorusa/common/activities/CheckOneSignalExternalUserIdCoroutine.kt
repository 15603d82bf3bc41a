package com.alsatra.wellsitenavigatorusa.common.activities

import com.bumptech.glide.c_2
import com.caverock.androidsvg.F0_2
import com.alsatra.wellsitenavigatorusa.common.application.ApplicationComponentImpl
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import injection.ParcelReader
import notifications.OneSignalUserTagger
import app.analytics.view.ViewAnalyzer

class CheckOneSignalExternalUserIdCoroutine(val model: BaseActivityViewModel) {
    suspend fun run() {
        // A missing stored flag counts as false, so tagging is attempted.
        val isExternalUserIdSet = F0_2.e(PreferenceHelper.Key.ONE_SIGNAL_EXTERNAL_USER_ID_SET, model.preferences, false) ?: false
        // The value -1 marks a user id that was never stored; no tagging happens then.
        val externalUserId = model.preferences.getInt(PreferenceHelper.Key.USER_ID.key, -1)
        val hook = ParcelReader.getEntryPoint(model.application.applicationContext, ActivityHook::class.java) as ApplicationComponentImpl

        // Tags only once per stored user; every other case, including an already-set flag, takes
        // the logout path.
        if (!isExternalUserIdSet && externalUserId != -1) {
            OneSignalUserTagger(hook.remoteNotificationHandler(), 1).tagUser(externalUserId.toString())
            // Set after tagging, so a tagging call that throws leaves the flag unset for a retry.
            c_2.P(model.preferences, PreferenceHelper.Key.ONE_SIGNAL_EXTERNAL_USER_ID_SET, true)
        } else {
            ViewAnalyzer(hook.remoteNotificationHandler()).logoutUser()
        }
    }
}

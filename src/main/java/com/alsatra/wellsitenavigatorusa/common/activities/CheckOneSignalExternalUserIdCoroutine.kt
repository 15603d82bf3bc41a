package com.alsatra.wellsitenavigatorusa.common.activities

import com.alsatra.wellsitenavigatorusa.common.application.ApplicationComponentImpl
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import dagger.hilt.android.EntryPointAccessors
import app.notifications.OneSignalUserTagger

class CheckOneSignalExternalUserIdCoroutine(val model: BaseActivityViewModel) {
    suspend fun run() {
        // A missing stored flag counts as false, so tagging is attempted.
        val isExternalUserIdSet = PreferenceHelper.get(model.preferences, PreferenceHelper.Key.ONE_SIGNAL_EXTERNAL_USER_ID_SET, false) ?: false
        // The value -1 marks a user id that was never stored; no tagging happens then.
        val externalUserId = model.preferences.getInt(PreferenceHelper.Key.USER_ID.key, -1)
        val hook = EntryPointAccessors.fromApplication(model.app.applicationContext, ActivityHook::class.java) as ApplicationComponentImpl

        // Tags only once per stored user; with the flag set and a user stored, the login stands;
        // only no stored user (-1) takes the logout path.
        if (!isExternalUserIdSet && externalUserId != -1) {
            OneSignalUserTagger(hook.remoteNotificationHandler(), 1).tag(externalUserId.toString())
            // Set after tagging, so a tagging call that throws leaves the flag unset for a retry.
            PreferenceHelper.put(model.preferences, PreferenceHelper.Key.ONE_SIGNAL_EXTERNAL_USER_ID_SET, true)
        } else if (externalUserId == -1) {
            hook.remoteNotificationHandler().logoutUser()
        }
    }
}

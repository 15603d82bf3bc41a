/*
 * Turns a yes/no answer about downloaded data into the activity progress indicator, and kind 0
 * adds a session threshold read from Firebase Remote Config.
 */
package com.alsatra.wellsitenavigatorusa.presentation.search

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper.Key

class SearchFragmentCallback(
    private val fragment: SearchFragment,
    private val kind: Int
) : (Boolean) -> Unit {
    override fun invoke(hasData: Boolean) {
        when (kind) {
            0 -> {
                if (!hasData) {
                    // toInt keeps only the low 32 bits. With a threshold of 3, a stored count of 1
                    // hides the indicator and a count of 3 or more shows it; a missing count reads
                    // as 1.
                    val sessions =
                        FirebaseRemoteConfig.getInstance().getLong("download_data_banner_session_to_appear").toInt()
                    val currentSession =
                        fragment.preferences.getInt(Key.SESSIONS_SINCE_DOWNLOAD_BANNER_WAS_SHOWN.key, 1)
                    if (sessions <= currentSession) {
                        // postValue may be called off the main thread; observers get the value
                        // later on the main thread.
                        fragment.activityViewModel.progressVisible.postValue(true)
                    } else {
                        fragment.activityViewModel.hideProgress()
                    }
                } else {
                    fragment.activityViewModel.hideProgress()
                }
            }

            else -> {
                // Other kinds can only show the indicator, never hide it.
                if (!hasData) {
                    fragment.activityViewModel.progressVisible.postValue(true)
                }
            }
        }
    }
}

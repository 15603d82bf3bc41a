/*
 * Reports whether a feature is enabled by looking for its enum name in a JSON string list stored
 * in SharedPreferences under "key_features". The work runs through runCatchingOnDefault, and
 * getOrDefault(false) turns a failed result into false. A missing key gives an empty list, so the
 * answer is false.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.user.user_features

import app.util.holder.getOrDefault
import app.util.holder.AppResult.Success
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.domain_model.user.user_features.UserFeatures
import android.content.SharedPreferences
import javax.inject.Inject

class IsUserFeatureSupportedUseCase @Inject constructor(
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson,
    private val dispatcherProvider: DefaultDispatcherProvider
) {
    suspend operator fun invoke(featureName: UserFeatures): Boolean {
        return dispatcherProvider.runCatchingOnDefault {
            // The anonymous TypeToken subclass keeps the generic List<String> type, which erasure
            // would otherwise lose, so Gson can build a typed list.
            val userFeaturesType = object : TypeToken<List<String>>() {}.type

            val featuresJson = sharedPreferences.getString("key_features", null)
            val featuresList: List<String> = featuresJson?.let {
                // The !! throws if the stored JSON parses to null, for example the literal null.
                gson.fromJson<List<String>>(it, userFeaturesType)!!
            } ?: emptyList()
            // The match is an exact, case-sensitive comparison against the enum constant's name.
            Success(featuresList.contains(featureName.name))
        }.getOrDefault(false)
    }
}

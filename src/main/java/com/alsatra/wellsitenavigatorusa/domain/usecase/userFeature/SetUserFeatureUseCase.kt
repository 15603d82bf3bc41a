/*
 * Both preferences come from the same id list, so the chat flag matches the stored features.
 */
package com.alsatra.wellsitenavigatorusa.domain.usecase.userFeature

import android.content.SharedPreferences
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.domain.entities.user_feature.UserFeature
import com.alsatra.wellsitenavigatorusa.domain_model.user.user_features.UserFeatures
import com.google.gson.Gson

/** Stores the user's feature ids as the JSON list the screens read, and the chat flag. */
class SetUserFeatureUseCase(
    private val preferences: SharedPreferences,
    private val gson: Gson
) {
    operator fun invoke(userFeature: UserFeature) {
        // Only each feature's id is kept, in the order of the response.
        val featureIds = userFeature.data.userFeatures.map { it.id }
        PreferenceHelper.put(preferences, PreferenceHelper.Key.USER_FEATURES, gson.toJson(featureIds))
        // True when CHAT's key equals any id in the list; an empty list gives false.
        PreferenceHelper.put(preferences, PreferenceHelper.Key.USER_HAS_CHAT_FEATURE, UserFeatures.CHAT.key in featureIds)
    }
}

package com.alsatra.wellsitenavigatorusa.common.activities

import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import config.AppConfig

/**
 * Writes the wells layer as the user's map layer unless the config skips it.
 */
internal fun setDefaultSharedPreferences(model: BaseActivityViewModel) {
    // Store the wells layer as the user's map layer
    if (!AppConfig.skipDefaultLayer) {
        // Skipped when the config flag is set, so the stored user layer is then left as it was.
        PreferenceHelper.put(
            model.preferences,
            PreferenceHelper.Key.USER_LAYER,
            "WELLS"
        )
    }
}

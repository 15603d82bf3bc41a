package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Recenter button configuration
 * @param enabled Whether the recenter button is enabled
 * @param visible Whether the button should be visible to the user
 */
@Parcelize
data class RecenterConfig(
    val enabled: Boolean = true,
    val visible: Boolean = false
) : Parcelable

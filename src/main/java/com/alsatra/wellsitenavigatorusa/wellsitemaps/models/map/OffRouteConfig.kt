package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Off-route indicator configuration
 * @param enabled Whether the indicator should be displayed
 * @param isOffRoute Current off-route state
 */
@Parcelize
data class OffRouteConfig(
    val enabled: Boolean = true,
    val isOffRoute: Boolean = false
) : Parcelable

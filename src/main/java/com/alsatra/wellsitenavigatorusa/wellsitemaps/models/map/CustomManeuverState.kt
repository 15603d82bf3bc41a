package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The maneuver banner of navigation: which banner shows, and whether it is shown at all. */
@Parcelize
data class CustomManeuverState(
    val bannerType: ManeuverBannerType = ManeuverBannerType.ON_ROUTE,
    val shouldBeVisible: Boolean = false,
) : Parcelable

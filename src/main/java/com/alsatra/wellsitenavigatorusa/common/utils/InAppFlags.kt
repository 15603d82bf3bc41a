package com.alsatra.wellsitenavigatorusa.common.utils

/**
 * In-app notices shown once per session; logout resets them.
 */
object InAppFlags {
    var isDistanceTrackingNoticeShown = false
}

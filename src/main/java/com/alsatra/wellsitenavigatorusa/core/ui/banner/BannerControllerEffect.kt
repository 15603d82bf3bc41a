/*
 * Shows the controller's current banner again unless it is the Empty placeholder.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.banner

internal suspend fun TopBannerController.bannerControllerEffect() {
        val latest = bannerState.value
        if (latest != WSNTopBanner.Empty) {
            showBanner(latest)
        }
}

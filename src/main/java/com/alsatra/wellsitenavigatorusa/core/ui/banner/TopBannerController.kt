package com.alsatra.wellsitenavigatorusa.core.ui.banner

import androidx.compose.runtime.MutableState

/**
 * Holds the current banner state and shows banners, possibly suspending while one is displayed.
 */
interface TopBannerController {
    val bannerState: MutableState<WSNTopBanner>

    suspend fun showBanner(banner: WSNTopBanner)
}

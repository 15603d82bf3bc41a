/*
 * Starts a coroutine in the receiver scope that waits the banner's duration in milliseconds, then
 * resets the controller's state to Empty.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.banner

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal fun CoroutineScope.hideBannerAfterDelay(banner: WSNTopBanner, controller: TopBannerController) =
        launch {
            delay(banner.duration)
            controller.bannerState.value = WSNTopBanner.Empty
        }

package com.alsatra.wellsitenavigatorusa.core.ui.banner

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver

import kotlinx.coroutines.coroutineScope

class BannerState2 : TopBannerController {
    override val bannerState: MutableState<WSNTopBanner> = mutableStateOf(WSNTopBanner.Empty)

    companion object {
        // The saver converts the banner state to and from a saveable form for rememberRestorable.
        @JvmField
        val TopBannerSaver: Saver<TopBannerController, WSNTopBanner> = Saver(
            save = { it.bannerState.value },
            restore = { wsnTopBanner ->
                // A fresh controller is built here, so the banner state set below lives only on
                // this new instance.
                BannerState2().apply {
                    // The Empty banner has zero duration and createdAt, so it is skipped rather
                    // than reshown.
                    if (wsnTopBanner == WSNTopBanner.Empty) return@apply
                    // Re-show the banner only when more than 500 ms of its display time remain
                    val diff = System.currentTimeMillis() - wsnTopBanner.createdAt
                    val remainingTime = wsnTopBanner.duration - diff
                    if (remainingTime > 500) {
                        bannerState.value = wsnTopBanner.copy(duration = remainingTime)
                    }
                }
            }
        )
    }

    override suspend fun showBanner(banner: WSNTopBanner) {
        val mutableState = this.bannerState
        // Clears any banner first, so a new banner replaces the current one instead of stacking on
        // it. A zero or negative duration leaves the banner empty.
        mutableState.value = WSNTopBanner.Empty
        // banners without a positive duration are not shown
        if (banner.duration <= 0L) {
            return
        }
        mutableState.value = banner
        // Suspends for as long as the banner is displayed. The dismissal is expected to happen in
        // the scheduled block, not here.
        coroutineScope { hideBannerAfterDelay(banner, this@BannerState2) }
    }
}

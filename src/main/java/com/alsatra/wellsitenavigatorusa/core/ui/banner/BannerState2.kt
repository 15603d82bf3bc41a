package com.alsatra.wellsitenavigatorusa.core.ui.banner

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver

import com.alsatra.wellsitenavigatorusa.core.ui.audio.recorder.AudioRecorderActions

import kotlinx.coroutines.coroutineScope

class BannerState2 : TopBannerController {
    override val bannerState: MutableState<WSNTopBanner> = mutableStateOf(WSNTopBanner.Empty)

    companion object {
        // The saver converts the banner state to and from a saveable form for rememberRestorable.
        @JvmField
        val TopBannerSaver: Saver<TopBannerController, WSNTopBanner> = Saver(
            save = { it.bannerState.value },
            restore = { AudioRecorderActions(2).invoke(it) as TopBannerController }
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

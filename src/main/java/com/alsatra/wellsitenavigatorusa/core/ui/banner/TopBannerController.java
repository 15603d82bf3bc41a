package com.alsatra.wellsitenavigatorusa.core.ui.banner;

import androidx.compose.runtime.p1_2;

import kotlin.coroutines.Continuation;

/**
 * Holds the current banner state and shows banners, possibly suspending while one is displayed.
 */
public interface TopBannerController {
    p1_2 getBanner();

    Object showBanner(WSNTopBanner wSNTopBanner, Continuation continuation);
}

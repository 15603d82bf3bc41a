package com.alsatra.wellsitenavigatorusa.core.ui.banner;

import androidx.compose.runtime.p1_2;
import androidx.compose.runtime.z_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * A no-op controller: showBanner does nothing, and every getBanner call returns a fresh Empty
 * state.
 */
public final class BannerState implements TopBannerController {
    @Override
    public final Object showBanner(WSNTopBanner wSNTopBanner, Continuation continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final p1_2 getBanner() {
        return z_2.t(WSNTopBanner.Empty);
    }
}

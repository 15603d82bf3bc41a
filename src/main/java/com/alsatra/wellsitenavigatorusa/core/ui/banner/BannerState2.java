package com.alsatra.wellsitenavigatorusa.core.ui.banner;

import androidx.compose.runtime.g0_2;
import androidx.compose.runtime.p1_2;
import androidx.compose.runtime.z_2;
import androidx.work.impl.model.l_2;

import com.mapbox.maps.extension.compose.wsn.composables.c_2;
import com.alsatra.wellsitenavigatorusa.core.ui.audio.recorder.AudioRecorderActions;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.H_2;

public final class BannerState2 implements TopBannerController {
    public static final l_2 TopBannerSaver;
    public final g0_2 bannerState$delegate;

    static {
        c_2 composableLambda = new c_2(17);
        AudioRecorderActions audioRecorderActions = new AudioRecorderActions(2);
        // The saver converts the banner state to and from a saveable form for rememberRestorable.
        TopBannerSaver = new l_2(composableLambda, 6, audioRecorderActions, false);
    }

    public BannerState2() {
        this.bannerState$delegate = z_2.t(WSNTopBanner.Empty);
    }

    @Override
    public final Object showBanner(WSNTopBanner wSNTopBanner, Continuation continuation) {
        g0_2 mutableState = this.bannerState$delegate;
        // Clears any banner first, so a new banner replaces the current one instead of stacking on
        // it. A zero or negative duration leaves the banner empty.
        mutableState.setValue(WSNTopBanner.Empty);
        // banners without a positive duration are not shown
        if (wSNTopBanner.getDuration() <= 0L) {
            return Unit.INSTANCE;
        }
        mutableState.setValue(wSNTopBanner);
        // Suspends for as long as the banner is displayed. The dismissal is expected to happen in
        // the scheduled block, not here.
        Object result = H_2.e(new TopBannerController$showBanner$3(wSNTopBanner, this, null), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final p1_2 getBanner() {
        return this.bannerState$delegate;
    }
}

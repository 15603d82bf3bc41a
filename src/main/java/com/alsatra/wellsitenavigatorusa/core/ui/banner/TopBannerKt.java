package com.alsatra.wellsitenavigatorusa.core.ui.banner;

import saving.BaseBox;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.O_2;
import androidx.compose.runtime.i0_2;
import androidx.compose.runtime.m_2;
import androidx.compose.runtime.q1_2;

import com.alsatra.wellsitenavigatorusa.common.archbridge.DefaultValueProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class TopBannerKt {
    public static final q1_2 LocalTopBannerController = new q1_2(new DefaultValueProvider(11));
    public static final q1_2 LocalTopBannerDefault = new q1_2(new DefaultValueProvider(12));

    public static final BannerState2 rememberTopBannerController(Composer composer) {
        Object[] inputs = new Object[0];

        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The default-value factory is cached in the composition slot, so it is created only on
        // the first composition.
        Object remembered = composerImpl.L();
        i0_2 empty = m_2.a;
        if (remembered == empty) {
            remembered = new DefaultValueProvider(10);
            composerImpl.j0(remembered);
        }

        // The state is saved and restored through TopBannerSaver, so a shown banner survives
        // configuration changes.
        BannerState2 bannerState2 = (BannerState2) BaseBox.rememberRestorable(inputs, BannerState2.TopBannerSaver, (Function0) remembered, composerImpl, 384);
        Unit unit = Unit.INSTANCE;
        boolean changed = composerImpl.f(bannerState2);
        Object effect = composerImpl.L();
        // The effect lambda is rebuilt when the controller instance changes or nothing is cached
        // yet. Keying on Unit means it is launched once per composition entry.
        if (changed || effect == empty) {
            effect = new BannerStateKt$rememberTopBannerController$1$1(bannerState2, null);
            composerImpl.j0(effect);
        }

        O_2.e(composerImpl, unit, (Function2) effect);
        return bannerState2;
    }
}

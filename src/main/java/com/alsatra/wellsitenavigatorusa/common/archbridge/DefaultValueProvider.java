/*
 * Returns a fixed default value chosen by kind, so one Function0 class serves many small
 * callbacks. Kinds 0 through 9, 16, 17, 28 and any unlisted kind return Unit.INSTANCE; this is how
 * ResumeNavigationComposable and ResumeRecordingComposable use kinds 0 and 1 as no-op callbacks.
 * Kinds 10 to 12 build banner state objects. Kinds 13 to 15, 18, 19 and 26 return z_2.t applied to
 * an initial value. Kinds 20 to 25 return media serializers, and kind 27 returns a count.
 */
package com.alsatra.wellsitenavigatorusa.common.archbridge;

import androidx.compose.runtime.z_2;

import com.alsatra.wellsitenavigatorusa.core.ui.banner.BannerState;
import com.alsatra.wellsitenavigatorusa.core.ui.banner.BannerState2;
import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPath;
import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaType;
import com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details.components.DradeToDetailTab;
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.BottomSheetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DefaultValueProvider implements Function0 {

    public final int kind;

    public DefaultValueProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            case 7:
                return Unit.INSTANCE;
            case 8:
                return Unit.INSTANCE;
            case 9:
                return Unit.INSTANCE;
            case 10:
                // A new BannerState2 or BannerState is created on each invocation, so a caller
                // holding an earlier result does not share it with later calls.
                return new BannerState2();
            case 11:
                return new BannerState();
            case 12:
                return new BannerState();
            case 13:
                // FALSE is the initial value given to z_2.t for kinds 13 to 15, 18 and 19; kind 26
                // passes BottomSheetState.CLOSED instead.
                return z_2.t(Boolean.FALSE);
            case 14:
                return z_2.t(Boolean.FALSE);
            case 15:
                return z_2.t(Boolean.FALSE);
            case 16:
                return Unit.INSTANCE;
            case 17:
                return Unit.INSTANCE;
            case 18:
                return z_2.t(Boolean.FALSE);
            case 19:
                return z_2.t(Boolean.FALSE);
            case 20:
                return MediaPath.Local.mediaTypeSerializer();
            case 21:
                return MediaPath.Remote.mediaTypeSerializer();
            case 22:
                return MediaType.createSerializer();
            case 23:
                return MediaType.AudioMp4.createSerializer2();
            case 24:
                return MediaType.ImageJpeg.createSerializer3();
            case 25:
                return MediaType.ImagePng.createSerializer4();
            case 26:
                return z_2.t(BottomSheetState.CLOSED);
            case 27:
                // The count is taken from DradeToDetailTab.getEntries() at call time and boxed; an
                // enum with three entries, for example, yields 3.
                return Integer.valueOf(DradeToDetailTab.getEntries().size());
            case 28:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}

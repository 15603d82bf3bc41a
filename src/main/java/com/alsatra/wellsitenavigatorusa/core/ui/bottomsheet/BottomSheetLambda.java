/*
 * Computes one of two values on each call, chosen by kind, which is set by whichever constructor
 * ran: a vertical offset from a measured height held in state, or a text resource for a route tile
 * download status and its progress. The float field holds the available height for kind 0 and the
 * progress fraction for kind 1. Both values are read at call time, so each call sees the latest
 * state.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.bottomsheet;

import androidx.compose.runtime.g0_2;

import com.mapbox.maps.extension.style.sources.a_2;
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource;
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesCombinedDownloadStatus;
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.composables.dialogs.DownloadStatusSwitchMap;

import kotlin.jvm.functions.Function0;

import o0.f;

public final class BottomSheetLambda implements Function0 {
    public final int kind;
    public final float availableHeight;
    public final Object value;

    public BottomSheetLambda(float availableHeight, g0_2 state) {
        this.kind = 0;
        this.availableHeight = availableHeight;
        this.value = state;
    }

    public BottomSheetLambda(RouteTilesCombinedDownloadStatus status, float progress) {
        this.kind = 1;
        this.value = status;
        this.availableHeight = progress;
    }


    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                float measuredHeight = ((f) ((g0_2) value).getValue()).a;
                // The offset leaves a gap of 16 above the measured content. For example, an
                // availableHeight of 600 and a measured height of 200 give 384, and content taller
                // than the space gives a negative offset.
                float offset = availableHeight-measuredHeight-16;
                return new f(offset);
            }

            default: {
                RouteTilesCombinedDownloadStatus status = (RouteTilesCombinedDownloadStatus) value;
                // A null status maps to -1 and so shows the percentage. The int cast truncates, so
                // a progress of 0.457 becomes 45%.
                int index = status == null ? -1 :
                        DownloadStatusSwitchMap.$SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$tile$RouteTilesCombinedDownloadStatus[status.ordinal()];
                // Known statuses show a fixed text, anything else shows the progress as a percentage
                return index != 1 ?
                        (index != 2 ? TextResource.Companion.fromString((((int) (this.availableHeight * 100)) + "%")) :
                                a_2.e(TextResource.Companion, 2132082989)) :
                        a_2.e(TextResource.Companion, 2132082994);
            }
        }

    }
}

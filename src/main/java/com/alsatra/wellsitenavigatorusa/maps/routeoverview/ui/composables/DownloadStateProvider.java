/*
 * Groups three unrelated no-argument computations in one Function0, chosen by classId and acting
 * on the single captured object. Branch 0 reads the combined tile download status from a
 * RouteOverviewDownloadState and reduces it to a DownloadState. Branch 1 returns the result of b()
 * on a u0_2. Any other classId runs the captured Function0 and returns Unit.a. The captured object
 * must match the type its branch expects, or the cast fails.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.composables;

import androidx.compose.foundation.u0_2;

import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesCombinedDownloadStatus;
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.RouteOverviewDownloadState;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DownloadStateProvider implements Function0 {
    public final int classId;
    public final Object captured;

    public DownloadStateProvider(Object obj, int i) {
        this.classId = i;
        this.captured = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                {
                    RouteTilesCombinedDownloadStatus downloadStatus = ((RouteOverviewDownloadState) this.captured).getDownloadStatus();
                    DownloadState state;
                    // Collapses the combined tile status into the button's three states.
                    switch (downloadStatus) {
                        case QUEUED:
                        case PAUSED:
                        case DOWNLOADING:
                            state = DownloadState.DOWNLOADING;
                            break;
                        case DOWNLOADED:
                            state = DownloadState.DOWNLOADED;
                            break;
                        case PARTIALLY_DOWNLOADED:
                        case NOT_DOWNLOADED:
                        case FAILED:
                            state = DownloadState.NOT_DOWNLOADED;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    return state;
                }
            case 1:
                return ((u0_2) this.captured).b();
            default:
                {
                    ((Function0) this.captured).invoke();
                    return Unit.a;
                }
        }
    }
}

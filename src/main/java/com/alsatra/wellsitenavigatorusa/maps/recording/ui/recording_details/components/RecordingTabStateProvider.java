/*
 * Derives one value from a Compose State, with kind choosing the reading. Kind 0 maps the selected
 * DradeToDetailTab to its title TextResource, kind 1 tests membership in a set of download
 * statuses, and any other kind returns the state's number as a Float. The State's value type must
 * match the kind, or the cast throws ClassCastException.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details.components;

import androidx.compose.runtime.State;

import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource;
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesCombinedDownloadStatus;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class RecordingTabStateProvider implements Function0 {
    public final int kind;
    public final State state;

    public RecordingTabStateProvider(State state, int i) {
        this.kind = i;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // title text of the selected tab
                DradeToDetailTab tab = (DradeToDetailTab) this.state.getValue();
                switch (tab) {
                    case DETAILS:
                        return TextResource.Companion.fromStringRes(2132083496);
                    case NOTES:
                        return TextResource.Companion.fromStringRes(2132083723);
                    default:
                        // Only DETAILS and NOTES have titles; any other tab value ends here with
                        // NoWhenBranchMatchedException.
                        throw new NoWhenBranchMatchedException();
                }
            }
            case 1:
                // whether the route's tiles are still being downloaded
                return Boolean.valueOf(CollectionsKt.contains(CollectionsKt.listOf(new RouteTilesCombinedDownloadStatus[]{RouteTilesCombinedDownloadStatus.DOWNLOADING, RouteTilesCombinedDownloadStatus.QUEUED, RouteTilesCombinedDownloadStatus.PAUSED}), (RouteTilesCombinedDownloadStatus) this.state.getValue()));
            default:
                // Any Number is converted, so an Integer 3 yields 3.0f.
                return Float.valueOf(((Number) this.state.getValue()).floatValue());
        }
    }
}

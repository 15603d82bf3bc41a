/*
 * Forwards each value from a one-argument Kotlin function to one of six static
 * RecordRoutesSheetModalFragment handlers and returns that handler's result. Modes 0 and 4 carry
 * Booleans for recording and loading state, 1 a route name, 2 an androidx.work.G, and 3 the UUID
 * of started work. Any other mode carries the saved NavigationCustomData.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import com.alsatra.wellsitenavigatorusa.data.entities.custom_navigation.NavigationCustomData;

import java.util.UUID;

import kotlin.jvm.functions.Function1;

public final class RecordRoutesCallback implements Function1 {
    // Selects which handler this instance forwards to.
    public final int mode;
    public final RecordRoutesSheetModalFragment fragment;

    public RecordRoutesCallback(RecordRoutesSheetModalFragment recordRoutesSheetModalFragment, int mode) {
        this.mode = mode;
        this.fragment = recordRoutesSheetModalFragment;
    }

    @Override
    public final Object invoke(Object p0) {
        // Modes 0 and 4 both take a Boolean, so swapping them raises no cast error and simply
        // calls the other handler.
        switch (this.mode) {
            case 0:
                return RecordRoutesSheetModalFragment.onRecordingStateChanged(this.fragment, (Boolean) p0);
            case 1:
                return RecordRoutesSheetModalFragment.onRouteNameChanged(this.fragment, (String) p0);
            case 2:
                return RecordRoutesSheetModalFragment.onWorkInfoChanged(this.fragment, (androidx.work.G) p0);
            case 3:
                return RecordRoutesSheetModalFragment.onWorkStarted(this.fragment, (UUID) p0);
            case 4:
                return RecordRoutesSheetModalFragment.onLoadingChanged(this.fragment, (Boolean) p0);
            default:
                return RecordRoutesSheetModalFragment.onRouteSaved(this.fragment, (NavigationCustomData) p0);
        }
    }
}

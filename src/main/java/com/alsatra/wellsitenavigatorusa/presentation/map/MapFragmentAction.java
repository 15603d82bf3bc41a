/*
 * Wraps one MapFragment callback as a no-argument Kotlin function so it can be handed to code that
 * runs it later; the type code fixed at construction picks the callback, and that callback's own
 * return value becomes the function's result.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map;

import kotlin.jvm.functions.Function0;

public final class MapFragmentAction implements Function0 {
    public final int type;
    public final MapFragment fragment;

    public MapFragmentAction(final MapFragment fragment, final int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        final int type = this.type;
        final MapFragment fragment = this.fragment;
        // Codes 0 to 6 pick pending action, refresh, settings, permission, subscription, dialog
        // dismissed and locate in that order; any other code reloads the markers.
        switch (type) {
            default: {
                return MapFragment.onMarkersReloadRequested(fragment);
            }
            case 6: {
                return MapFragment.onLocateRequested(fragment);
            }
            case 5: {
                return MapFragment.onDialogDismissed(fragment);
            }
            case 4: {
                return MapFragment.onSubscriptionRequested(fragment);
            }
            case 3: {
                return MapFragment.onPermissionRequested(fragment);
            }
            case 2: {
                return MapFragment.onSettingsRequested(fragment);
            }
            case 1: {
                return MapFragment.onRefreshRequested(fragment);
            }
            case 0: {
                return MapFragment.onPendingAction(fragment);
            }
        }
    }
}

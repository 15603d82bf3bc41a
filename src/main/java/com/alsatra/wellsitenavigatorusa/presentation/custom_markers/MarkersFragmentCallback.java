/*
 * Routes single-value callbacks to one of eight static handlers on the markers fragment, chosen by
 * kind, and returns the handler's result. Each case casts the value to the type its handler takes.
 * The kind must match the source producing the values, or the cast throws ClassCastException.
 */
package com.alsatra.wellsitenavigatorusa.presentation.custom_markers;

import android.content.Intent;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import androidx.navigation.NavDirections;

/**
 * Single-argument callback for {@link CustomMarkersFragment}; {@code kind} selects which fragment
 * handler receives the value.
 */
public final class MarkersFragmentCallback implements Function1 {
    public final int kind;
    public final CustomMarkersFragment fragment;

    public MarkersFragmentCallback(CustomMarkersFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: return CustomMarkersFragment.onIntentReceived(fragment, (Intent) value);
            case 1: return CustomMarkersFragment.onPairReceived(fragment, (Pair) value);
            case 2: return CustomMarkersFragment.onMarkersSubmitted(fragment, (List) value);
            case 3: return CustomMarkersFragment.onMessageReceived(fragment, (String) value);
            case 4: return CustomMarkersFragment.onStateChanged(fragment, (Boolean) value);
            case 5: return CustomMarkersFragment.onFoldersSubmitted(fragment, (List) value);
            // Kinds 6 and 7 both take navigation directions but reach different handlers. Any kind
            // above 6, not only 7, reaches the last handler.
            case 6: return CustomMarkersFragment.onEventReceived(fragment, (NavDirections) value);
            default: return CustomMarkersFragment.onEventObserved(fragment, (NavDirections) value);
        }
    }
}

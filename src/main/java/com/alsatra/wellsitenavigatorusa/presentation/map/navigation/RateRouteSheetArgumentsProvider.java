/*
 * Lazily supplies the argument Bundle of a RateRouteSheetModalFragment when invoked. It reads the
 * arguments at call time rather than at construction, so it can be created before the fragment's
 * arguments are attached.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

public final class RateRouteSheetArgumentsProvider implements Function0 {
    public final RateRouteSheetModalFragment fragment;

    public RateRouteSheetArgumentsProvider(RateRouteSheetModalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Fragment fragment = this.fragment;
        Bundle arguments = fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        // A fragment without arguments fails here with a message naming the fragment, instead of
        // returning null to the caller.
        throw new IllegalStateException("Fragment " + fragment + " has null arguments");
    }
}

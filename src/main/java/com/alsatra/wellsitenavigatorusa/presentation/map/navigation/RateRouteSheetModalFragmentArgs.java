/*
 * Typed holder for the single isRecording flag of the rate-route sheet. fromBundle builds it from
 * a Bundle, and equals and hashCode compare only that flag.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

/** Navigation arguments of {@link RateRouteSheetModalFragment}. */
public final class RateRouteSheetModalFragmentArgs implements NavArgs {
    public final boolean isRecording;

    public RateRouteSheetModalFragmentArgs(boolean z) {
        this.isRecording = z;
    }

    @JvmStatic
    @NotNull
    public static final RateRouteSheetModalFragmentArgs fromBundle(@NotNull Bundle bundle) {
        // The class loader is set before anything is read so that Bundle entries unpacked later
        // resolve against this app's classes.
        bundle.setClassLoader(RateRouteSheetModalFragmentArgs.class.getClassLoader());
        // A Bundle without the isRecording key yields false. For example, an empty Bundle gives
        // isRecording=false, while a Bundle with isRecording=true gives true.
        boolean z = bundle.containsKey("isRecording")
                ? bundle.getBoolean("isRecording") : false;
        return new RateRouteSheetModalFragmentArgs(z);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RateRouteSheetModalFragmentArgs) || this.isRecording != ((RateRouteSheetModalFragmentArgs) obj).isRecording) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isRecording);
    }

    @Override
    public final String toString() {
        return "RateRouteSheetModalFragmentArgs(isRecording=" + this.isRecording + ")";
    }
}

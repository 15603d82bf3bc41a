/*
 * Carries one boolean navigation argument, isRecord, and rebuilds it from a Bundle; equals,
 * hashCode and toString all depend on that one flag alone.
 */
package app.addstop;

import android.os.Bundle;

import kotlin.jvm.JvmStatic;

import androidx.navigation.NavArgs;

import org.jetbrains.annotations.NotNull;

public final class AddLocationTabsFragmentArgs implements NavArgs {
    public final boolean isRecord;

    public AddLocationTabsFragmentArgs(boolean isRecord) {
        this.isRecord = isRecord;
    }

    @JvmStatic
    @NotNull
    public static final AddLocationTabsFragmentArgs fromBundle(@NotNull Bundle bundle) {
        // The class loader is set before any read so the Bundle unparcels its contents with this
        // class's loader.
        bundle.setClassLoader(AddLocationTabsFragmentArgs.class.getClassLoader());
        // A missing key falls back to false, so an empty Bundle yields isRecord=false instead of
        // failing.
        boolean isRecord = bundle.containsKey("isRecord")
                ? bundle.getBoolean("isRecord") : false;
        return new AddLocationTabsFragmentArgs(isRecord);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof AddLocationTabsFragmentArgs) && this.isRecord == ((AddLocationTabsFragmentArgs) other).isRecord;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isRecord);
    }

    public final String toString() {
        return "AddLocationTabsFragmentArgs(isRecord=" + this.isRecord + ")";
    }

}

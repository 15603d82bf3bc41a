/*
 * Holds the single navigation argument downloadWellsLayer for the manage-layers screen, read from
 * a Bundle by fromBundle, with value-based equality, hashing and a readable toString.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.subscriptions;

import android.os.Bundle;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

import androidx.navigation.NavArgs;

public final class SettingsManageLayersFragmentArgs implements NavArgs {
    public final boolean downloadWellsLayer;

    public SettingsManageLayersFragmentArgs(boolean downloadWellsLayer) {
        this.downloadWellsLayer = downloadWellsLayer;
    }

    @JvmStatic
    @NotNull
    public static final SettingsManageLayersFragmentArgs fromBundle(@NotNull Bundle bundle) {
        // Sets this class's loader before reading so the bundle can unparcel its contents.
        bundle.setClassLoader(SettingsManageLayersFragmentArgs.class.getClassLoader());
        // A missing key yields false, so a bundle without the argument gives the same result as
        // one carrying false.
        boolean downloadWellsLayer = bundle.containsKey("downloadWellsLayer")
                ? bundle.getBoolean("downloadWellsLayer") : false;

        return new SettingsManageLayersFragmentArgs(downloadWellsLayer);
    }

    /**
     * Equal only to another instance holding the same flag; hashCode agrees with this by hashing
     * that one boolean.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return other instanceof SettingsManageLayersFragmentArgs && this.downloadWellsLayer == ((SettingsManageLayersFragmentArgs)other).downloadWellsLayer;
        }
    }

    public int hashCode() {
        return Boolean.hashCode(this.downloadWellsLayer);
    }

    public String toString() {
        return new StringBuilder("SettingsManageLayersFragmentArgs(downloadWellsLayer=").append(this.downloadWellsLayer).append(")").toString();
    }
}

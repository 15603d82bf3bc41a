/*
 * Builds a table from SettingsChangeType ordinals to switch case numbers 1 to 5, filled once when
 * the class first loads and read by switch statements over that enum.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.my_account;

import com.alsatra.wellsitenavigatorusa.presentation.map.settings.SettingsChangeType;

public abstract class SettingsChangeTypeSwitchMap {
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$presentation$map$settings$SettingsChangeType;

    static {
        // Sized by the enum's constant count at run time; any constant not listed below keeps slot
        // value 0, which matches no case.
        int[] map = new int[SettingsChangeType.values().length];
        // Each entry has its own try, so a constant missing at run time (NoSuchFieldError) leaves
        // only its slot at 0 and class loading still succeeds.
        try {
            map[SettingsChangeType.FIRST_NAME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[SettingsChangeType.LAST_NAME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[SettingsChangeType.PHONE_NUMBER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[SettingsChangeType.EMAIL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[SettingsChangeType.EMPLOYER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$presentation$map$settings$SettingsChangeType = map;
    }
}

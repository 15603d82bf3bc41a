/*
 * Builds a table indexed by SettingsChangeType ordinal that gives each of five constants a case
 * number from 1 to 5, so a switch can branch on the table entry.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings;

public abstract class SettingsChangeTypeSwitchMap {
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$presentation$map$settings$SettingsChangeType;

    static {
        int[] ordinals = new int[SettingsChangeType.values().length];
        try {
            // Each entry sits in its own try so a constant absent at run time leaves its slot 0,
            // which matches no case, instead of failing class setup.
            ordinals[SettingsChangeType.FIRST_NAME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SettingsChangeType.LAST_NAME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SettingsChangeType.EMAIL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SettingsChangeType.PHONE_NUMBER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SettingsChangeType.EMPLOYER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$presentation$map$settings$SettingsChangeType = ordinals;
    }
}

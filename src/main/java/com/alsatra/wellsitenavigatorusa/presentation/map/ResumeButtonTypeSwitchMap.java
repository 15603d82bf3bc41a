/*
 * Builds, when the class is initialized, a table from ResumeButtonType ordinals to case numbers:
 * Navigation 1, Recording 2, None 3. Each entry is guarded on its own, so a constant missing at
 * run time leaves its slot at 0.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map;

// Maps enum ordinals to the case numbers used by switch statements.
public abstract class ResumeButtonTypeSwitchMap {
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$presentation$map$ResumeButtonType;

    static {
        int[] map = new int[ResumeButtonType.values().length];
        try {
            map[ResumeButtonType.Navigation.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ResumeButtonType.Recording.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ResumeButtonType.None.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$presentation$map$ResumeButtonType = map;
    }
}

/*
 * Fills a table once, at class load, that maps ResumeNavigationSessionDialogOption ordinals to the
 * case numbers 1, 2 and 3 for RESUME, OVERVIEW and END, so a switch on the enum can index by
 * ordinal. Any slot left unset stays 0.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.navigation;

public abstract class ResumeOptionSwitchMap {
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$core$ui$navigation$ResumeNavigationSessionDialogOption;

    static {
        int[] ordinals = new int[ResumeNavigationSessionDialogOption.values().length];
        try {
            // Each assignment has its own try, so a NoSuchFieldError for one constant skips only
            // that entry and leaves the rest filled.
            ordinals[ResumeNavigationSessionDialogOption.RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ResumeNavigationSessionDialogOption.OVERVIEW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ResumeNavigationSessionDialogOption.END.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$alsatra$wellsitenavigatorusa$core$ui$navigation$ResumeNavigationSessionDialogOption = ordinals;
    }
}

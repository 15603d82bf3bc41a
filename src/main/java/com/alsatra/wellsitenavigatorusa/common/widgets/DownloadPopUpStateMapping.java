/*
 * Builds, once at class load, a table mapping each DownloadPopUpState ordinal to a switch case
 * number from 1 to 7, in the order EXPANDED, COLLAPSED, DOWNLOADING, PREPARING, PAUSE, ERROR,
 * ERROR_NO_SPACE_AVAILABLE. Switches on the state then stay correct even if the enum's constants
 * are reordered.
 */
package com.alsatra.wellsitenavigatorusa.common.widgets;

public abstract class DownloadPopUpStateMapping {
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$common$widgets$DownloadBannerViewModel$DownloadPopUpState;

    static {
        // Sized by the enum's constant count at run time; any constant not listed keeps 0, and a
        // listed constant missing at run time is skipped by catching NoSuchFieldError.
        int[] is = new int[DownloadBannerViewModel.DownloadPopUpState.values().length];
        try {
            is[DownloadBannerViewModel.DownloadPopUpState.EXPANDED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[DownloadBannerViewModel.DownloadPopUpState.COLLAPSED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[DownloadBannerViewModel.DownloadPopUpState.DOWNLOADING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[DownloadBannerViewModel.DownloadPopUpState.PREPARING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[DownloadBannerViewModel.DownloadPopUpState.PAUSE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[DownloadBannerViewModel.DownloadPopUpState.ERROR.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[DownloadBannerViewModel.DownloadPopUpState.ERROR_NO_SPACE_AVAILABLE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$alsatra$wellsitenavigatorusa$common$widgets$DownloadBannerViewModel$DownloadPopUpState = is;
    }
}

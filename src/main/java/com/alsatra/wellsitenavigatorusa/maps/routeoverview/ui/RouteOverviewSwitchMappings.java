/*
 * Builds, once at class initialization, two int arrays indexed by enum ordinal that turn
 * SheetValue and RouteOverviewDialog constants into small consecutive case numbers. Each array has
 * one slot per declared constant. Listed constants get 1, 2, 3 and so on in the order written, and
 * any constant not listed keeps the default 0.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui;

import androidx.compose.material3.SheetValue;

import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.composables.dialogs.RouteOverviewDialog;

/* Ordinal lookup tables for switches over SheetValue and RouteOverviewDialog. */
public abstract class RouteOverviewSwitchMappings {
    public static final int[] $SwitchMap$androidx$compose$material3$SheetValue;
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$maps$routeoverview$ui$composables$dialogs$RouteOverviewDialog;

    static {
        int[] sheetValues = new int[SheetValue.values().length];
        // A constant missing at run time raises NoSuchFieldError; catching it leaves that slot at
        // 0 instead of failing the whole static initializer.
        try {
            sheetValues[SheetValue.Hidden.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Example: looking up SheetValue.Expanded yields 2 at index Expanded.ordinal(),
            // whatever that ordinal is.
            sheetValues[SheetValue.Expanded.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            sheetValues[SheetValue.PartiallyExpanded.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$androidx$compose$material3$SheetValue = sheetValues;
        // The dialog table follows the same pattern with six entries, from END_NAVIGATION as 1
        // through MAP_DOWNLOAD_FAILED as 6.
        int[] dialogs = new int[RouteOverviewDialog.values().length];
        try {
            dialogs[RouteOverviewDialog.END_NAVIGATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            dialogs[RouteOverviewDialog.OFFLINE_END_NAVIGATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            dialogs[RouteOverviewDialog.START_SECONDARY_NAVIGATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            dialogs[RouteOverviewDialog.UNABLE_TO_LOAD_ROUTE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            dialogs[RouteOverviewDialog.MAP_DOWNLOAD_COMPLETED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            dialogs[RouteOverviewDialog.MAP_DOWNLOAD_FAILED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$alsatra$wellsitenavigatorusa$maps$routeoverview$ui$composables$dialogs$RouteOverviewDialog = dialogs;
    }
}

/*
 * Maps RouteDownloadAction ordinals to switch labels: START_QUEUE_PROCESSING becomes 1 and STOP 2.
 * Every other constant stays 0, so a switch over the array lands in its default case.
 */
package com.alsatra.wellsitenavigatorusa.core.data_sync.route;

// Switch lookup table for RouteDownloadAction.
public abstract class RouteDownloadActionOrdinals {
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$core$data_sync$route$RouteDownloadAction;

    static {
        int[] actionOrdinals = new int[RouteDownloadAction.values().length];
        // Each assignment has its own try, so a constant absent at run time leaves its slot 0
        // instead of failing class loading.
        try {
            actionOrdinals[RouteDownloadAction.START_QUEUE_PROCESSING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            actionOrdinals[RouteDownloadAction.STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$core$data_sync$route$RouteDownloadAction = actionOrdinals;
    }
}

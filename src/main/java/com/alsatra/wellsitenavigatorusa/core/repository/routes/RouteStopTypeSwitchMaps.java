/*
 * Builds four int tables indexed by ordinal at class initialization. Two cover route stop types
 * (database entity and domain model) and two cover route download status (entity and domain). Each
 * pair lists the same names in the same order, so a name gets one case number in both enums. For
 * example, MARKER is 5 and PARTIALLY_DOWNLOADED is 3 in either enum. Unlisted constants read 0.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.routes;

import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteCacheDownloadStatus;
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteStopType;
import com.alsatra.wellsitenavigatorusa.domain_model.route.RouteDownloadStatus;
import com.alsatra.wellsitenavigatorusa.domain_model.route.RouteStopType;

public abstract class RouteStopTypeSwitchMaps {
    /**
     * One slot per stop type constant, holding 1 to 5 for the five listed names.
     */
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$core$database$entities$LocalRouteStopType;
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$core$database$entities$LocalRouteCacheDownloadStatus;
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$route$RouteDownloadStatus;
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$route$RouteStopType;

    static {
        int[] iArr = new int[LocalRouteStopType.values().length];
        try {
            // A missing constant raises NoSuchFieldError, which is caught, so only that slot stays
            // 0 and initialization continues.
            iArr[LocalRouteStopType.COORDINATES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[LocalRouteStopType.CUSTOM_MARKER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[LocalRouteStopType.DRIVER_LOCATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[LocalRouteStopType.FAVORITE_MARKER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[LocalRouteStopType.MARKER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$core$database$entities$LocalRouteStopType = iArr;
        // NOT_DOWNLOADED, DOWNLOADED and PARTIALLY_DOWNLOADED become 1, 2 and 3, whatever their
        // declaration order in the enum.
        int[] iArr2 = new int[LocalRouteCacheDownloadStatus.values().length];
        try {
            iArr2[LocalRouteCacheDownloadStatus.NOT_DOWNLOADED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[LocalRouteCacheDownloadStatus.DOWNLOADED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[LocalRouteCacheDownloadStatus.PARTIALLY_DOWNLOADED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$core$database$entities$LocalRouteCacheDownloadStatus = iArr2;
        // Mirrors the entity status table, so a switch over either status enum can use identical
        // case numbers.
        int[] iArr3 = new int[RouteDownloadStatus.values().length];
        try {
            iArr3[RouteDownloadStatus.NOT_DOWNLOADED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr3[RouteDownloadStatus.DOWNLOADED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr3[RouteDownloadStatus.PARTIALLY_DOWNLOADED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$route$RouteDownloadStatus = iArr3;
        // Lists the same five stop names as the entity table with the same numbers, so the domain
        // and entity stop types line up case for case.
        int[] iArr4 = new int[RouteStopType.values().length];
        try {
            iArr4[RouteStopType.COORDINATES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr4[RouteStopType.CUSTOM_MARKER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr4[RouteStopType.DRIVER_LOCATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr4[RouteStopType.FAVORITE_MARKER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iArr4[RouteStopType.MARKER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$route$RouteStopType = iArr4;
    }
}

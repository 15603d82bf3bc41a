/*
 * Builds two static ordinal-indexed tables that give switch case numbers for map style types and
 * navigation camera types. A constant not listed keeps 0. So does one absent at run time, whose
 * NoSuchFieldError is caught.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map;

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation.NavigationCameraType;

public abstract class MapStyleSwitchMaps {
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$wellsitemaps$models$map$MapsStyleConfig$StyleType;
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$wellsitemaps$models$navigation$NavigationCameraType;

    static {
        // Style numbers by listing position: STANDARD 1, SATELLITE 2, SENTINEL 3. Any other
        // StyleType reads 0.
        int[] styleTypeMap = new int[MapsStyleConfig.StyleType.values().length];
        try {
            styleTypeMap[MapsStyleConfig.StyleType.STANDARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            styleTypeMap[MapsStyleConfig.StyleType.SATELLITE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            styleTypeMap[MapsStyleConfig.StyleType.SENTINEL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$wellsitemaps$models$map$MapsStyleConfig$StyleType = styleTypeMap;
        // Camera numbers: Follow 1, Idle 2, Overview 3. A lookup reads this array at the camera
        // type's ordinal, so these numbers do not depend on declaration order.
        int[] cameraTypeMap = new int[NavigationCameraType.values().length];
        try {
            cameraTypeMap[NavigationCameraType.Follow.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cameraTypeMap[NavigationCameraType.Idle.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cameraTypeMap[NavigationCameraType.Overview.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$wellsitemaps$models$navigation$NavigationCameraType = cameraTypeMap;
    }
}

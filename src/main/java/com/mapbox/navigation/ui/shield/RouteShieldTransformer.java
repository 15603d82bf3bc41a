/*
 * Wraps one of three shield conversions as an Expected.Transformer around a captured download
 * request. classId 0 passes a String to a helper on
 * RoadShieldContentManagerImpl$prepareShields$1$1, and 1 passes a RouteShield to another helper
 * there. Any other value passes a byte array to ShieldResultCache.fromLegacyBytes.
 */
package com.mapbox.navigation.ui.shield;

import com.mapbox.bindgen.Expected;
import com.mapbox.navigation.ui.shield.internal.model.RouteShieldToDownload;
import com.mapbox.navigation.ui.shield.model.RouteShield;

public final class RouteShieldTransformer implements Expected.Transformer {
    // Selects which conversion invoke performs.
    public final int classId;
    public final RouteShieldToDownload download;

    public RouteShieldTransformer(RouteShieldToDownload download, int classId) {
        this.classId = classId;
        this.download = download;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.classId) {
            case 0:
                String value = (String) object;
                return RoadShieldContentManagerImpl$prepareShields$1$1.fromString(this.download, value);
            case 1:
                RouteShield result = (RouteShield) object;
                return RoadShieldContentManagerImpl$prepareShields$1$1.fromRouteShield(this.download, result);
            default:
                byte[] bytes = (byte[]) object;
                // This branch also requires download to be a MapboxLegacy, otherwise the cast
                // throws ClassCastException.
                return ShieldResultCache.fromLegacyBytes((RouteShieldToDownload.MapboxLegacy) this.download, bytes);
        }
    }
}

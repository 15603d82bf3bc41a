/*
 * Adapts a MapboxTurnIconManeuver to Expected.Transformer: invoke casts its argument to
 * ManeuverTurnIcon and hands it, with the stored maneuver, to one of two static
 * MapboxTurnIconManeuver methods picked by type.
 */
package com.mapbox.navigation.ui.maneuver.view;

import com.mapbox.bindgen.Expected;
import com.mapbox.navigation.base.internal.maneuver.ManeuverTurnIcon;

public final class ManeuverTurnIconTransformer implements Expected.Transformer {

    // Selects which MapboxTurnIconManeuver handler receives the icon.
    public final int type;

    public final MapboxTurnIconManeuver maneuver;

    public ManeuverTurnIconTransformer(MapboxTurnIconManeuver mapboxTurnIconManeuver, int i2) {
        this.type = i2;
        this.maneuver = mapboxTurnIconManeuver;
    }

    @Override
    public final Object invoke(Object obj) {
        int i2 = this.type;
        ManeuverTurnIcon maneuverTurnIcon = (ManeuverTurnIcon) obj;
        // Only 0 has its own branch; every other type value, negative ones included, falls to the
        // default call.
        switch (i2) {
            case 0:
                return MapboxTurnIconManeuver.e(this.maneuver, maneuverTurnIcon);
            default:
                return MapboxTurnIconManeuver.d(this.maneuver, maneuverTurnIcon);
        }
    }
}

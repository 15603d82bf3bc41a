/*
 * Routes a value from an Expected result to a captured MapboxSpeedLimitView. classId 0 treats the
 * input as an UpdateSpeedLimitError and calls onUpdateError. Any other value treats it as an
 * UpdateSpeedLimitValue and calls onUpdateValue.
 */
package com.mapbox.navigation.ui.speedlimit.view;

import com.mapbox.bindgen.Expected;
import com.mapbox.navigation.ui.speedlimit.model.UpdateSpeedLimitError;
import com.mapbox.navigation.ui.speedlimit.model.UpdateSpeedLimitValue;

public final class SpeedLimitViewTransformer implements Expected.Transformer {
    // Selects which conversion invoke performs.
    public final int classId;
    public final MapboxSpeedLimitView view;

    public SpeedLimitViewTransformer(MapboxSpeedLimitView speedLimitView, int classId) {
        this.classId = classId;
        this.view = speedLimitView;
    }

    @Override
    public final Object invoke(Object object) {
        // A mismatch between the input type and the branch chosen by classId throws a
        // ClassCastException at the cast.
        switch (this.classId) {
            case 0:
                UpdateSpeedLimitError speedLimitError = (UpdateSpeedLimitError) object;
                return MapboxSpeedLimitView.onUpdateError(this.view, speedLimitError);
            default:
                UpdateSpeedLimitValue speedLimit = (UpdateSpeedLimitValue) object;
                return MapboxSpeedLimitView.onUpdateValue(this.view, speedLimit);
        }
    }
}

/*
 * Implements Cancelable so that each cancel() call runs the static MapViewportState.a(), with no
 * captured state passed along.
 */
package com.mapbox.maps.extension.compose.animation.viewport;

import com.mapbox.maps.plugin.animation.Cancelable;

public final class a_2 implements Cancelable {
    @Override // com.mapbox.maps.plugin.animation.Cancelable
    public final void cancel() {
        CameraViewportState.a();
    }
}

/*
 * Listens for camera changes on a map. On each event it hands the captured channel, the captured
 * MapboxMap and the event data to MapViewExtensionsKt$cameraChangedEvents$1.c, which does all the
 * handling.
 */
package com.mapbox.maps.extension.compose.internal;

import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.extension.observable.eventdata.CameraChangedEventData;
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener;

import kotlinx.coroutines.channels.s_2;

public final class d_2 implements OnCameraChangeListener {
    public final s_2 a;
    public final MapboxMap b;

    /**
     * The parameter order (map, then channel) differs from the field order, so a holds the channel
     * and b the map.
     */
    public d_2(MapboxMap mapboxMap, s_2 channel) {
        this.a = channel;
        this.b = mapboxMap;
    }

    @Override // com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener
    public final void onCameraChanged(CameraChangedEventData cameraChangedEventData) {
        MapViewExtensionsKt$cameraChangedEvents$1.c(this.a, this.b, cameraChangedEventData);
    }
}

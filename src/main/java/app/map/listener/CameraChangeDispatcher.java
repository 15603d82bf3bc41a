/*
 * Routes a camera-changed event to one of six map components through a single
 * OnCameraChangeListener class. The constructor fixes the kind code and the target object, and
 * onCameraChanged picks a static handler by that code, passing it the target and the event data.
 * The target must be an instance of the class its kind selects, or the cast throws
 * ClassCastException.
 */
package app.map.listener;

import com.mapbox.maps.MapController;
import com.mapbox.maps.extension.compose.ornaments.scalebar.internal.ScaleBarComposePlugin;
import com.mapbox.maps.extension.observable.eventdata.CameraChangedEventData;
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener;
import com.mapbox.maps.plugin.scalebar.ScaleBarPluginImpl;
import com.mapbox.navigation.ui.maps.camera.data.debugger.MapboxNavigationViewportDataSourceDebugger;
import com.mapbox.navigation.ui.maps.camera.lifecycle.NavigationScaleGestureHandler;
import com.mapbox.navigation.ui.maps.internal.ui.CompassButtonComponent;

public final class CameraChangeDispatcher implements OnCameraChangeListener {
    /**
     * Kinds 0 to 4 select, in that order, the scale bar compose plugin, the map controller, the
     * scale bar plugin, the viewport data source debugger and the scale gesture handler.
     */
    public final int kind;
    public final Object target;

    public CameraChangeDispatcher(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override // com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener
    public final void onCameraChanged(CameraChangedEventData eventData) {
        switch (this.kind) {
            case 0:
                Object target = this.target;
                ScaleBarComposePlugin.a((ScaleBarComposePlugin) target, eventData);
                break;
            case 1:
                Object target2 = this.target;
                MapController.d((MapController) target2, eventData);
                break;
            case 2:
                Object target3 = this.target;
                ScaleBarPluginImpl.a((ScaleBarPluginImpl) target3, eventData);
                break;
            case 3:
                Object target4 = this.target;
                MapboxNavigationViewportDataSourceDebugger.a((MapboxNavigationViewportDataSourceDebugger) target4, eventData);
                break;
            case 4:
                Object target5 = this.target;
                NavigationScaleGestureHandler.b((NavigationScaleGestureHandler) target5, eventData);
                break;
            // Any other kind, including 5 or a negative value, goes to the compass button
            // component.
            default:
                Object target6 = this.target;
                CompassButtonComponent.b((CompassButtonComponent) target6, eventData);
                break;
        }
    }
}

/*
 * Binds a MapboxRouteLineView, a Style and a RoutesRenderedCallbackWrapper so one object can act
 * as both Expected.Transformer and Expected.Action. invoke passes a RouteSetValue with all three
 * to one static MapboxRouteLineView method and returns its result, while run passes a
 * RouteLineClearValue to another and returns nothing.
 */
package com.mapbox.navigation.ui.maps.route.line.api;

import com.mapbox.bindgen.Expected;
import com.mapbox.maps.Style;
import com.mapbox.navigation.ui.maps.route.line.model.RouteLineClearValue;
import com.mapbox.navigation.ui.maps.route.line.model.RouteSetValue;

public final class RouteSetAndClearHandler implements Expected.Action, Expected.Transformer {

    public final MapboxRouteLineView view;

    public final Style style;

    public final RoutesRenderedCallbackWrapper callbackWrapper;

    public RouteSetAndClearHandler(MapboxRouteLineView mapboxRouteLineView, Style style, RoutesRenderedCallbackWrapper routesRenderedCallbackWrapper) {
        this.view = mapboxRouteLineView;
        this.style = style;
        this.callbackWrapper = routesRenderedCallbackWrapper;
    }

    @Override
    public Object invoke(Object obj) {
        return MapboxRouteLineView.d(this.view, this.style, this.callbackWrapper, (RouteSetValue) obj);
    }

    @Override
    public void run(Object obj) {
        MapboxRouteLineView.b(this.view, this.style, this.callbackWrapper, (RouteLineClearValue) obj);
    }
}

/*
 * Lets one object serve as both Expected.Transformer and Expected.Action over the same
 * MapboxRouteArrowView and Style: invoke handles an ArrowAddedValue and returns the static call's
 * result, while run handles an UpdateManeuverArrowValue and returns nothing.
 */
package com.mapbox.navigation.ui.maps.route.arrow.api;

import com.mapbox.bindgen.Expected;
import com.mapbox.maps.Style;
import com.mapbox.navigation.ui.maps.route.arrow.model.ArrowAddedValue;
import com.mapbox.navigation.ui.maps.route.arrow.model.UpdateManeuverArrowValue;

public final class RouteArrowValueHandler implements Expected.Transformer, Expected.Action {

    public final MapboxRouteArrowView view;

    public final Style style;

    public RouteArrowValueHandler(MapboxRouteArrowView mapboxRouteArrowView, Style style) {
        this.view = mapboxRouteArrowView;
        this.style = style;
    }

    @Override
    public Object invoke(Object obj) {
        return MapboxRouteArrowView.c(this.view, this.style, (ArrowAddedValue) obj);
    }

    @Override
    public void run(Object obj) {
        // run casts to UpdateManeuverArrowValue, a different type from invoke, so each method
        // accepts only its own kind of value and throws ClassCastException on the other.
        MapboxRouteArrowView.b(this.view, this.style, (UpdateManeuverArrowValue) obj);
    }
}

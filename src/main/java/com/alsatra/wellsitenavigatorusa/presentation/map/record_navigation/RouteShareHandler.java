/*
 * Takes a RecordRouteDetailBody, logs it, and builds a JSON object string whose values come from
 * the view model's toJson. It then starts the share work by passing that string, the view model,
 * the body and the isSharing flag to a RoutesViewModel$shareRouteData$1$1 block, run with
 * IoDispatcher.INSTANCE.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation;

import util.HashCombiner;

import android.util.Log;

import androidx.compose.animation.N_2;
import androidx.lifecycle.J_2;

import com.alsatra.wellsitenavigatorusa.data.entities.record_route.RecordRouteDetailBody;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.V_2;

import viewmodel.ViewModelCoroutineScope;
import dispatchers.DispatcherHolder;
import dispatchers.IoDispatcher;

public final class RouteShareHandler implements Function1 {
    public final RoutesViewModel $viewModel;
    public final boolean $isSharing;

    public RouteShareHandler(RoutesViewModel viewModel, boolean z) {
        this.$viewModel = viewModel;
        this.$isSharing = z;
    }

    @Override
    public final Object invoke(Object obj) {
        RecordRouteDetailBody data = (RecordRouteDetailBody) obj;
        Log.d("RoutesVMCustomNav", "Sharing: " + data);
        // A null body is only logged. No JSON is built and no work is started.
        if (data != null) {
            RoutesViewModel routesViewModel = this.$viewModel;
            // The route is serialized by hand into a JSON object, one field at a time.
            String idAndName = HashCombiner.concat(N_2.l("{ \"id\":", routesViewModel.toJson(data.getId()), ", "), "\"name\":",
                    routesViewModel.toJson(data.getName()), ", ");
            // A null description is written as an empty string rather than passed to toJson.
            String description = data.getDescription();
            // Keys are emitted in the order id, name, description, isHazmat, items, geoJson, and
            // the object is closed with a brace after geoJson.
            String json = N_2.k(N_2.B(HashCombiner.concat(HashCombiner.concat(HashCombiner.concat(idAndName, "\"description\":",
                    routesViewModel.toJson(description == null ? "" : description), ", "), "\"isHazmat\":", routesViewModel.toJson(data.isHazmat()), ", "),
                    "\"items\":", routesViewModel.toJson(data.getItems()), ", "), "\"geoJson\":", routesViewModel.toJson(data.getGeoJson())), "}");
            ViewModelCoroutineScope scope = J_2.i(routesViewModel);
            DispatcherHolder dispatcher = V_2.a;
            kotlinx.coroutines.J_2.v(scope, IoDispatcher.INSTANCE, null,
                    new RoutesViewModel$shareRouteData$1$1(json, routesViewModel, data, this.$isSharing, null), 2);
        }
        return Unit.INSTANCE;
    }
}

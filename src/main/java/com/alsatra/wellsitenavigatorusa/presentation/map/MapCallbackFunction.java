package com.alsatra.wellsitenavigatorusa.presentation.map;

import androidx.lifecycle.J_2;

import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarker;
import com.alsatra.wellsitenavigatorusa.data.entities.entrance.Entrance;

import app.databinding.MapBinding;
import dispatch.DispatcherHolder;
import app.route.model.NavigationStopSourceType;
import scope.ViewModelScope;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * One Function1 serves five callbacks; type selects the branch, and receiver and argument are cast
 * to the types that branch expects, so a mismatched triple fails with ClassCastException.
 */
public final class MapCallbackFunction implements Function1 {
    public final int type;
    public final Object receiver;
    public final Object argument;

    public MapCallbackFunction(final int type, final Object receiver, final Object argument) {
        this.type = type;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke(final Object p0) {
        final int type = this.type;
        final Object argument = this.argument;
        final Object receiver = this.receiver;
        switch (type) {
            // Any type other than 0 to 3 lands here, treating the input as an entrance name.
            default: {
                final String s = (String)p0;
                return MapFragment.onEntranceNameEntered((MapFragment)receiver, (Entrance)argument, s);
            }
            case 3: {
                final Boolean b = (Boolean)p0;
                return MapFragment.onBindingToggled((MapFragment)receiver, (MapBinding)argument, b);
            }
            case 2: {
                final CustomMarker customMarker = (CustomMarker)p0;
                return MapFragment.onCustomMarkerPicked((MapFragment)receiver, (NavigationStopSourceType)argument, customMarker);
            }
            case 1: {
                final List list = (List)p0;
                return MapViewModel$showFavorites$1.onFavoritesLoaded((MapViewModel)receiver, (Long)argument, list);
            }
            // Errors are not rethrown here; the follow-up coroutine is started in the view model's
            // scope on the dispatcher named on the launch line, and this callback returns Unit at
            // once.
            case 0: {
                final Throwable t = (Throwable)p0;
                final MapViewModel mapViewModel = (MapViewModel)receiver;
                final ViewModelScope scope = J_2.i(mapViewModel);
                // reading the dispatchers holder initialises it before the main dispatcher is used
                final DispatcherHolder dispatcher = kotlinx.coroutines.V_2.a;
                // The trailing 2 is a flags mask for the defaulted parameters, so only the
                // dispatcher, coroutine body and start-mode default are meaningful here.
                kotlinx.coroutines.J_2.v(scope, kotlinx.coroutines.internal.o_2.a, null, new MapViewModel$deleteCustomMarker$2$1(mapViewModel, (Function0)argument, null), 2);
                return Unit.INSTANCE;
            }
        }
    }
}

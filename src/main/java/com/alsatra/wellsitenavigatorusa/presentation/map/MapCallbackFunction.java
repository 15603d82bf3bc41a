package com.alsatra.wellsitenavigatorusa.presentation.map;

import app.databinding.MapBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One Function1 serves several callbacks; type selects the branch, and receiver and argument are
 * cast to the types that branch expects, so a mismatched triple fails with ClassCastException.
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
            case 3: {
                final Boolean b = (Boolean)p0;
                MapFragment.Companion.onMapPickerToggled((MapFragment)receiver, (MapBinding)argument, b);
                return Unit.INSTANCE;
            }
            // MapFragment creates only type 3; the other callbacks are written where they are
            // used, so any other type does nothing here.
            default:
                return Unit.INSTANCE;
        }
    }
}

package com.alsatra.wellsitenavigatorusa.presentation.map;

import android.content.Intent;

import com.alsatra.wellsitenavigatorusa.data.entities.entrance.Entrance;
import com.alsatra.wellsitenavigatorusa.data.entities.folder.Folder;
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerData;
import com.alsatra.wellsitenavigatorusa.domain.entities.user.SettingsBody;
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.AlreadyRoutingData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import l1.G;

/**
 * One observer class for many LiveData results; the action code picks the MapFragment handler and
 * the cast for the value.
 */
public final class MapFragmentActionDispatcher implements Function1 {
    public final int action;
    public final MapFragment fragment;

    public MapFragmentActionDispatcher(MapFragment mapFragment, int action) {
        this.action = action;
        this.fragment = mapFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Codes must agree with where the instances are created; a wrong code casts to the wrong
        // type, and the fault appears only at run time.
        switch (this.action) {
            case 0:
                return MapFragment$onViewCreated$3$1.updateResumeButton(this.fragment, (ResumeButtonType) obj);
            case 1:
                return MapFragment.T0(this.fragment, (SettingsBody) obj);
            // Unboxed before the call, so a null Boolean throws here; the other Boolean cases pass
            // the boxed value.
            case 2:
                return MapFragment.c1(this.fragment, ((Boolean) obj).booleanValue());
            case 3:
                return MapFragment.W(this.fragment, (G) obj);
            case 4:
                return MapFragment.X0(this.fragment, (String) obj);
            case 5:
                return MapFragment.y1(this.fragment, (G) obj);
            case 6:
                return MapFragment.t0(this.fragment, (Boolean) obj);
            case 7:
                return MapFragment.M1(this.fragment, (Boolean) obj);
            case 8:
                return MapFragment.v(this.fragment, (Boolean) obj);
            case 9:
                return MapFragment.L(this.fragment, (Boolean) obj);
            case 10:
                return MapFragment.J1(this.fragment, (String) obj);
            case 11:
                return MapFragment.e1(this.fragment, (Boolean) obj);
            case 12:
                return MapFragment.a1(this.fragment, (Boolean) obj);
            case 13:
                return MapFragment.G(this.fragment, (Boolean) obj);
            case 14:
                return MapFragment.s0(this.fragment, (Intent) obj);
            case 15:
                return MapFragment.L1(this.fragment, (Boolean) obj);
            case 16:
                return MapFragment.w(this.fragment, (Intent) obj);
            case 17:
                return MapFragment.H0(this.fragment, (Entrance) obj);
            case 18:
                return MapFragment.t1(this.fragment, (Boolean) obj);
            case 19:
                return MapFragment.A1(this.fragment, (Boolean) obj);
            // The Unit value is only cast, so this handler acts as a bare signal.
            case 20:
                return MapFragment.r0(this.fragment, (Unit) obj);
            case 21:
                return MapFragment.W0(this.fragment, (String) obj);
            case 22:
                return MapFragment.h0(this.fragment, (String) obj);
            case 23:
                return MapFragment.T1(this.fragment, (Boolean) obj);
            case 24:
                return MapFragment.Z0(this.fragment, (Boolean) obj);
            case 25:
                return MapFragment.x(this.fragment, (Boolean) obj);
            case 26:
                return MapFragment.Q0(this.fragment, (Folder) obj);
            case 27:
                return MapFragment.u0(this.fragment, (G) obj);
            case 28:
                return MapFragment.I0(this.fragment, (AlreadyRoutingData) obj);
            // Every code above 28 is cast to MarkerData.
            default:
                return MapFragment.P1(this.fragment, (MarkerData) obj);
        }
    }
}

/*
 * Lays out the route list when invoked with a composer and an int. It chooses an insets value and
 * builds a floating button from a FoldersStateKt, given the constant 15, the view model and
 * fabState. It builds the content from a RouteListContent holding the view model and thirteen
 * other captured values, then gives all three to H2_2.a. fabState reaches both the button and the
 * content, so the two share that state.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui;

import android.content.Context;

import androidx.compose.foundation.layout.I0;
import androidx.compose.foundation.layout.M_2;
import androidx.compose.foundation.layout.N0_2;
import androidx.compose.foundation.layout.O0;
import androidx.compose.foundation.lazy.B_2;
import androidx.compose.material3.H2_2;
import androidx.compose.runtime.g0_2;
import androidx.compose.runtime.n_2;
import androidx.compose.runtime.s_2;

import com.alsatra.wellsitenavigatorusa.presentation.RouteListViewModel;

import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import navigation.NavigationController;

import screens.FoldersStateKt;

public final class RouteListScreen implements Function2 {
    public final boolean noInsets;
    public final RouteListViewModel viewModel;
    public final g0_2 fabState;
    public final g0_2 contentState;
    public final Context context;
    public final androidx.activity.compose.j_2 activityLauncher;
    public final g0_2 dialogState;
    public final g0_2 sheetState;
    public final g0_2 menuState;
    public final g0_2 selectionState;
    public final g0_2 filterState;
    public final g0_2 searchState;
    public final NavigationController navigationController;
    public final B_2 routesListState;
    public final B_2 foldersListState;

    public RouteListScreen(boolean z, RouteListViewModel routeListViewModel, g0_2 mutableState, g0_2 mutableState2, Context context, androidx.activity.compose.j_2 launcher, g0_2 mutableState3, g0_2 mutableState4, g0_2 mutableState5, g0_2 mutableState6, g0_2 mutableState7, g0_2 mutableState8, NavigationController navigationController, B_2 listState, B_2 listState2) {
        this.noInsets = z;
        this.viewModel = routeListViewModel;
        this.fabState = mutableState;
        this.contentState = mutableState2;
        this.context = context;
        this.activityLauncher = launcher;
        this.dialogState = mutableState3;
        this.sheetState = mutableState4;
        this.menuState = mutableState5;
        this.selectionState = mutableState6;
        this.filterState = mutableState7;
        this.searchState = mutableState8;
        this.navigationController = navigationController;
        this.routesListState = listState;
        this.foldersListState = listState2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        N0_2 insets;
        n_2 composer = (n_2) obj;
        // The second argument is unboxed directly, so it must be a non-null Integer or this line
        // throws.
        int intValue = (Integer) obj2;
        // As in the other screen functions, changed is false only when the two low bits equal 2,
        // e.g. 2 or 6, and true for 0, 1 or 3.
        boolean changed = (intValue & 3) != 2;
        s_2 composerImpl = (s_2) composer;
        if (composerImpl.O(intValue & 1, changed)) {
            // With noInsets set, insets is a fresh M_2(0) and the O0 lookups are skipped;
            // otherwise it is an I0 built from two O0 values.
            if (noInsets) {
                composerImpl.Y(-536435633);
                composerImpl.p(false);
                insets = new M_2(0);
            } else {
                composerImpl.Y(-536373757);
                WeakHashMap viewInsets = O0.v;
                // Both O0 values come from the same f.e call on the same composer; the combined I0
                // takes the g_2 sides of the first and the b sides of the second.
                O0 first = androidx.compose.foundation.layout.f.e(composerImpl);
                O0 second = androidx.compose.foundation.layout.f.e(composerImpl);
                androidx.compose.foundation.layout.d_2 firstSides = first.g_2;
                androidx.compose.foundation.layout.d_2 secondSides = second.b;
                I0 combined = new I0(firstSides, secondSides);
                composerImpl.p(false);
                insets = combined;
            }
            androidx.compose.runtime.internal.a_2 floatingButton = androidx.compose.runtime.internal.b_2.d(1544606850, true, new FoldersStateKt(15, viewModel, fabState), composerImpl);
            // floatingButton is the fifth argument and insets the ninth, with the first four null,
            // then composerImpl and the constants 805330944 and 239.
            H2_2.a(null, null, null, null, floatingButton, 0, 0L, 0L, insets, androidx.compose.runtime.internal.b_2.d(827643210, true, new RouteListContent(viewModel, contentState, context, activityLauncher, dialogState, sheetState, menuState, selectionState, filterState, searchState, navigationController, routesListState, foldersListState, fabState), composerImpl), composerImpl, 805330944, 239);
        } else {
            // Taken when O returns false: only R is called and neither the button nor the content
            // is built.
            composerImpl.R();
        }
        return Unit.a;
    }
}

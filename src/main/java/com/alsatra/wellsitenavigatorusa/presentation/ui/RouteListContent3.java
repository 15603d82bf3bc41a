/*
 * Holds the values the route list content needs: two RouteListViewModel references, a
 * BaseViewModel, a G, the Context, banner and top-bar state, an activity launcher, two B_2 values
 * and thirteen g0_2 state holders. When invoked with a composer and an int, it builds a top bar
 * from topBarState alone. It passes all 24 captured values unchanged to a PagerState3, which
 * becomes the content argument of H2_2.a. The class changes none of these values itself; it only
 * routes them.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui;

import android.content.Context;

import androidx.compose.foundation.layout.Q_2;
import androidx.compose.foundation.lazy.B_2;
import androidx.compose.material3.H2_2;
import androidx.compose.runtime.g0_2;
import androidx.compose.runtime.n_2;
import androidx.compose.runtime.s_2;

import com.alsatra.wellsitenavigatorusa.core.ui.banner.BannerState2;
import com.alsatra.wellsitenavigatorusa.core.ui.base.viewmodel.BaseViewModel;
import com.alsatra.wellsitenavigatorusa.presentation.RouteListViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.G;

import navigation.NavigationController;

import topbar.TopBarState;

public final class RouteListContent3 implements Function2 {
    public final TopBarState topBarState;
    public final BaseViewModel baseViewModel;
    public final G scope;
    public final Context context;
    public final BannerState2 bannerState;
    public final androidx.activity.compose.j_2 activityLauncher;
    public final RouteListViewModel viewModel;
    public final g0_2 routeState;
    public final g0_2 menuState;
    public final g0_2 dialogState;
    public final g0_2 sheetState;
    public final g0_2 selectionState;
    public final g0_2 folderState;
    public final NavigationController navigationController;
    public final RouteListViewModel routeListViewModel;
    public final B_2 routesListState;
    public final B_2 foldersListState;
    public final g0_2 filterState;
    public final g0_2 searchState;
    public final g0_2 sortState;
    public final g0_2 downloadState;
    public final g0_2 shareState;
    public final g0_2 deleteState;
    public final g0_2 renameState;

    /**
     * Parameter order differs from field order: routeListViewModel is stored as viewModel and
     * routeListViewModel2 as routeListViewModel, so swapping those two arguments swaps which one
     * PagerState3 receives in each slot.
     */
    public RouteListContent3(Context context, androidx.activity.compose.j_2 launcher, B_2 listState, B_2 listState2, g0_2 mutableState, g0_2 mutableState2, g0_2 mutableState3, g0_2 mutableState4, g0_2 mutableState5, g0_2 mutableState6, g0_2 mutableState7, g0_2 mutableState8, g0_2 mutableState9, g0_2 mutableState10, g0_2 mutableState11, g0_2 mutableState12, g0_2 mutableState13, BannerState2 bannerState2, BaseViewModel baseViewModel, RouteListViewModel routeListViewModel, RouteListViewModel routeListViewModel2, TopBarState topBarState, G coroutineScope, NavigationController navigationController) {
        this.topBarState = topBarState;
        this.baseViewModel = baseViewModel;
        this.scope = coroutineScope;
        this.context = context;
        this.bannerState = bannerState2;
        this.activityLauncher = launcher;
        this.viewModel = routeListViewModel;
        this.routeState = mutableState;
        this.menuState = mutableState2;
        this.dialogState = mutableState3;
        this.sheetState = mutableState4;
        this.selectionState = mutableState5;
        this.folderState = mutableState6;
        this.navigationController = navigationController;
        this.routeListViewModel = routeListViewModel2;
        this.routesListState = listState;
        this.foldersListState = listState2;
        this.filterState = mutableState7;
        this.searchState = mutableState8;
        this.sortState = mutableState9;
        this.downloadState = mutableState10;
        this.shareState = mutableState11;
        this.deleteState = mutableState12;
        this.renameState = mutableState13;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        n_2 composer = (n_2) obj;
        int intValue = ((Number) obj2).intValue();
        // changed is false only when the two low bits of the int equal 2, so 2 or 6 give false
        // while 0, 1, 3 or 7 give true; together with the low bit it goes to O, whose result
        // decides between building the screen and calling R.
        boolean changed = (intValue & 3) != 2;
        s_2 composerImpl = (s_2) composer;
        if (composerImpl.O(intValue & 1, changed)) {
            androidx.compose.ui.m_2 modifier = androidx.compose.ui.m_2.a;
            // When L returns the m_2.a marker, RouteListSemantics.properties is used and handed to
            // j0; otherwise the value from L is used, and since it is cast to Function1 below it
            // must be one.
            Object semanticsProperties = composerImpl.L();
            if (semanticsProperties == androidx.compose.runtime.m_2.a) {
                semanticsProperties = RouteListSemantics.properties;
                composerImpl.j0(semanticsProperties);
            }
            // The semantics modifier is built on the base m_2.a with false as the second argument,
            // then chained with that same base modifier to form screenModifier.
            androidx.compose.ui.p_2 semanticsModifier = androidx.compose.ui.semantics.n_2.b(modifier, false, (Function1) semanticsProperties);
            composerImpl.Y(1023046713);
            composerImpl.p(false);
            androidx.compose.ui.p_2 screenModifier = semanticsModifier.then(modifier);
            // The top bar depends on topBarState only; the constant 6 is passed to Q_2 alongside
            // it.
            androidx.compose.runtime.internal.a_2 topBar = androidx.compose.runtime.internal.b_2.d(1862528853, true, new Q_2(topBarState, 6), composerImpl);
            // Each field is copied into a final local before the content is built, and the locals
            // go to PagerState3 in an order that differs from this class's constructor, so
            // arguments must be matched by name, not by position.
            final NavigationController navigationController = this.navigationController;
            final g0_2 deleteState = this.deleteState;
            final g0_2 renameState = this.renameState;
            final BaseViewModel baseViewModel = this.baseViewModel;
            final TopBarState topBarState = this.topBarState;
            final G scope = this.scope;
            final Context context = this.context;
            final BannerState2 bannerState = this.bannerState;
            final androidx.activity.compose.j_2 activityLauncher = this.activityLauncher;
            final RouteListViewModel viewModel = this.viewModel;
            final g0_2 routeState = this.routeState;
            final g0_2 menuState = this.menuState;
            final g0_2 dialogState = this.dialogState;
            final g0_2 sheetState = this.sheetState;
            final g0_2 selectionState = this.selectionState;
            final g0_2 folderState = this.folderState;
            final RouteListViewModel routeListViewModel = this.routeListViewModel;
            final B_2 routesListState = this.routesListState;
            final B_2 foldersListState = this.foldersListState;
            final g0_2 filterState = this.filterState;
            final g0_2 searchState = this.searchState;
            final g0_2 sortState = this.sortState;
            final g0_2 downloadState = this.downloadState;
            final g0_2 shareState = this.shareState;
            // H2_2.a gets screenModifier first, topBar second and the PagerState3-based content
            // tenth; the other positional arguments are null, 0 or 0L, followed by composerImpl
            // and the constants 805306416 and 508.
            H2_2.a(screenModifier, topBar, null, null, null, 0, 0L, 0L, null, androidx.compose.runtime.internal.b_2.d(-559361440, true, new PagerState3(context, activityLauncher, routesListState, foldersListState, routeState, menuState, dialogState, sheetState, selectionState, folderState, filterState, searchState, sortState, downloadState, shareState, deleteState, renameState, bannerState, baseViewModel, viewModel, routeListViewModel, topBarState, scope, navigationController), composerImpl), composerImpl, 805306416, 508);
        } else {
            // Reached when O returns false: R is the only call made, and neither the top bar nor
            // the content is built.
            composerImpl.R();
        }
        return Unit.a;
    }
}

/*
 * Packs two different composable calls into one Function2, picked by classId. The first
 * constructor sets classId 0, which runs PauseAllDownloadingRoutesUseCase.RouteOverviewContent
 * with a RouteOverviewState. The second sets 1, which runs ActionButtonsKt.labeledIcon with a
 * Function2 and a content slot. The shared fields source and content hold whichever objects the
 * chosen constructor stored, and invoke casts them back to the types that branch expects.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui;

import app.ui2.ActionButtonsKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RouteOverviewComposableLambda implements Function2 {
    public final int classId;
    public final Object source;
    public final float goOverview;
    public final Function content;
    public final int changed;

    public RouteOverviewComposableLambda(RouteOverviewState routeOverviewState, float f, Function1 function1, int i) {
        this.classId = 0;
        this.source = routeOverviewState;
        this.goOverview = f;
        this.content = function1;
        this.changed = i;
    }

    public RouteOverviewComposableLambda(Function2 function2, androidx.compose.runtime.internal.a_2 lambda, float f, int i, int i2) {
        this.classId = 1;
        this.source = function2;
        this.content = lambda;
        this.goOverview = f;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any classId other than 0 falls to the default branch, so the second constructor's 1
        // leads to labeledIcon.
        switch (this.classId) {
            case 0:
                {
                    androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
                    ((Integer) obj2).intValue();
                    // Bit 0 is forced on before the value reaches z_2.G: a stored changed of 6
                    // becomes 7, while 7 stays 7.
                    int flags = androidx.compose.runtime.z_2.G(this.changed | 1);
                    PauseAllDownloadingRoutesUseCase.RouteOverviewContent((RouteOverviewState) this.source, this.goOverview, (Function1) this.content, composer, flags);
                    return Unit.a;
                }
            default:
                {
                    androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
                    ((Integer) obj2).getClass();
                    // Here z_2.G always receives 1, whatever changed holds.
                    int flags = androidx.compose.runtime.z_2.G(1);
                    // The last stored int is passed as the defaults mask here.
                    ActionButtonsKt.labeledIcon((Function2) this.source, (androidx.compose.runtime.internal.a_2) this.content, this.goOverview, composer, flags, this.changed);
                    return Unit.a;
                }
        }
    }
}

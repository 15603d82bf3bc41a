/*
 * Holds two objects and a boolean for one of four route-related composable calls and replays that
 * call when invoked with a composer. invoke ignores its second argument and switches on kind: 0
 * calls DialogComponents.ClickableText, 1 calls LabelTextComponents.StopItem, 2 calls
 * RouteListScreen, and any other value calls RouteFolderComposables.FolderItem. first and second
 * are cast to the types the chosen composable expects, so they must match the kind given at
 * construction.
 */
package com.alsatra.wellsitenavigatorusa.core.designsystem.component.dialog;

import android.os.Parcelable;

import androidx.compose.runtime.n_2;
import androidx.compose.runtime.z_2;
import androidx.compose.ui.p_2;

import com.alsatra.wellsitenavigatorusa.core.common.text.IdTextResource;
import com.alsatra.wellsitenavigatorusa.core.ui.navigation.LabelTextComponents;
import com.alsatra.wellsitenavigatorusa.core.ui.navigation.StopsListItem;
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.folder.RouteFolder;
import com.alsatra.wellsitenavigatorusa.presentation.RouteListViewModel;
import com.alsatra.wellsitenavigatorusa.presentation.ui.RouteListScreenKt;
import com.alsatra.wellsitenavigatorusa.presentation.ui.folder.RouteFolderComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import navigation.NavigationController;

public final class RouteDialogLambda implements Function2 {

    // Selects which composable this lambda renders.
    public final int kind;
    /**
     * Passed as the boolean argument of every target composable, in second or third position
     * depending on kind.
     */
    public final boolean flag;
    /**
     * IdTextResource, p_2 modifier, NavigationController or RouteFolder, depending on kind.
     */
    public final Object first;
    /**
     * Function0 for kind 0 and the default, StopsListItem for kind 1, RouteListViewModel for kind
     * 2.
     */
    public final Object second;

    /**
     * The fourth int is not stored; a Parcelable in first only suits a kind whose cast in invoke
     * accepts it.
     */
    public RouteDialogLambda(Parcelable routeStopsListParams, boolean z, Function0 function0, int value, int value2) {
        this.kind = value2;
        this.first = routeStopsListParams;
        this.flag = z;
        this.second = function0;
    }

    /**
     * General form with the boolean after both objects; the fourth int is likewise unused.
     */
    public RouteDialogLambda(Object obj, Object obj2, boolean z, int value, int value2) {
        this.kind = value2;
        this.first = obj;
        this.second = obj2;
        this.flag = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kindValue = kind;
        n_2 composer = (n_2) obj;

        switch (kindValue) {
            case 0:
                DialogComponents.ClickableText(
                        (IdTextResource) first,
                        flag,
                        (Function0) second,
                        composer,
                        z_2.G(1)
                );
                return Unit.INSTANCE;
            case 1:
                // Only this kind passes z_2.G(7) rather than z_2.G(1), and it is the only one
                // whose first argument is a modifier.
                LabelTextComponents.StopItem(
                        (p_2) first,
                        (StopsListItem) second,
                        flag,
                        composer,
                        z_2.G(7)
                );
                return Unit.INSTANCE;
            case 2:
                RouteListScreenKt.RouteListScreen(
                        (NavigationController) first,
                        (RouteListViewModel) second,
                        flag,
                        composer,
                        z_2.G(1)
                );
                return Unit.INSTANCE;
            default:
                RouteFolderComposables.FolderItem(
                        (RouteFolder) first,
                        flag,
                        (Function0) second,
                        composer,
                        z_2.G(1)
                );
                return Unit.INSTANCE;
        }
    }

}

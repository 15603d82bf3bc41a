/*
 * Holds the full argument list of RouteListScreenKt.RouteListScreen and replays that call when
 * invoked with a Composer. The arguments are the list context, title and subtitle, loading flag,
 * routes flow, folder list and list state. They also include the callbacks for folders, routes,
 * back, selection, creation, editing and deletion. invoke ignores the numeric second argument and
 * passes an int computed from the constant 1.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui.route;

import androidx.compose.foundation.lazy.B_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.z_2;

import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource;
import com.alsatra.wellsitenavigatorusa.presentation.RouteListContext;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.N0_2;

public final class RouteListScreenContent implements Function2 {
   public final RouteListContext context;
   public final String title;
   public final TextResource subtitle;
   public final boolean loading;
   public final N0_2 routesFlow;
   /**
    * A raw List; element types are not checked here.
    */
   public final List folders;
   public final Function1 onFolderClick;
   /**
    * Takes two arguments; RouteSummaryClickAction calls a Function2 of this shape with a
    * RouteSummary and a RouteDownload.
    */
   public final Function2 onRouteClick;
   public final Function0 onBack;
   public final B_2 listState;
   public final Function1 onSelect;
   public final Function0 onCreate;
   public final Function1 onEdit;
   public final Function1 onDelete;

   /**
    * The final int is not stored.
    */
   public RouteListScreenContent(RouteListContext context, String title, TextResource subtitle, boolean loading, N0_2 routesFlow, List folders, Function1 onFolderClick, Function2 onRouteClick, Function0 onBack, B_2 listState, Function1 onSelect, Function0 onCreate, Function1 onEdit, Function1 onDelete, int unused) {
      this.context = context;
      this.title = title;
      this.subtitle = subtitle;
      this.loading = loading;
      this.routesFlow = routesFlow;
      this.folders = folders;
      this.onFolderClick = onFolderClick;
      this.onRouteClick = onRouteClick;
      this.onBack = onBack;
      this.listState = listState;
      this.onSelect = onSelect;
      this.onCreate = onCreate;
      this.onEdit = onEdit;
      this.onDelete = onDelete;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      Composer composer = (Composer) first;
      ((Number) second).intValue();
      int changed = z_2.G(1);
      Function1 onEdit = this.onEdit;
      Function1 onDelete = this.onDelete;
      // A positional call in which onFolderClick, onSelect, onEdit and onDelete are all Function1.
      // Swapping any of them would compile but route events to the wrong handler.
      RouteListScreenKt.RouteListScreen(this.context, this.title, this.subtitle, this.loading, this.routesFlow, this.folders, this.onFolderClick, this.onRouteClick, this.onBack, this.listState, this.onSelect, this.onCreate, onEdit, onDelete, composer, changed);
      return Unit.INSTANCE;
   }
}

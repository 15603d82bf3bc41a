/*
 * Binds a RouteSummary and its RouteDownload to a two-argument route callback so the pair fits a
 * no-argument slot. invoke passes both, in that order, and returns Unit.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui.route;

import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummary;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteDownload;

public final class RouteSummaryClickAction implements Function0 {
   public final Function2 onRouteClick;
   public final RouteSummary summary;
   /**
    * Forwarded without any check; the callback receives exactly what was captured, null included.
    */
   public final RouteDownload download;

   public RouteSummaryClickAction(Function2 onRouteClick, RouteSummary summary, RouteDownload download) {
      this.onRouteClick = onRouteClick;
      this.summary = summary;
      this.download = download;
   }

   @Override
   public final Object invoke() {
      this.onRouteClick.invoke(this.summary, this.download);
      return Unit.INSTANCE;
   }
}

/*
 * Two-argument body that renders one RouteSummary. Kind 0 uses RouteComposables.RouteHeader, and
 * any other kind uses RouteDescription.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui.route;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.z_2;

import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummary;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RouteSummaryContent implements Function2 {
   public final int kind;
   public final RouteSummary summary;
   public final int changed;

   /**
    * changed is kept for invoke, where bit 0 is set before z_2.G; for example, a stored 0 becomes
    * 1.
    */
   public RouteSummaryContent(RouteSummary summary, int changed, int kind) {
      this.kind = kind;
      this.summary = summary;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      Composer composer = (Composer) first;
      ((Number) second).intValue();
      // The caller's int is ignored; both branches derive their value from the stored changed
      // instead.
      switch (this.kind) {
         case 0: {
            int updatedChanged = z_2.G(this.changed | 1);
            RouteComposables.RouteHeader(this.summary, composer, updatedChanged);
            return Unit.INSTANCE;
         }
         default: {
            int updatedChanged = z_2.G(this.changed | 1);
            RouteComposables.RouteDescription(this.summary, composer, updatedChanged);
            return Unit.INSTANCE;
         }
      }
   }
}

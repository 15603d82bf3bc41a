/*
 * Two-argument body that, by kind, calls one of two functions. Kind 0 calls
 * RouteComposables.StatusIcon with first as a p_2 and second as an f. Any other kind calls
 * RouteComposables.DownloadProgress with first as a Float and second as a
 * RouteTilesCombinedDownloadStatus.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui.route;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.z_2;
import androidx.compose.ui.graphics.vector.f;
import androidx.compose.ui.p_2;

import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesCombinedDownloadStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RouteIconContent implements Function2 {
   public final int kind;
   public final Object first;
   public final Object second;

   /**
    * The third argument is ignored. kind decides how first and second are cast later.
    */
   public RouteIconContent(Object first, Object second, int unused, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      ((Number) changedArg).intValue();
      // The caller's int was read and discarded just above. Each branch computes its own value
      // from a constant.
      switch (this.kind) {
         case 0: {
            int changed = z_2.G(55);
            RouteComposables.StatusIcon((p_2) this.first, (f) this.second, composer, changed);
            return Unit.INSTANCE;
         }
         default: {
            int changed = z_2.G(1);
            RouteComposables.DownloadProgress((Float) this.first, (RouteTilesCombinedDownloadStatus) this.second, composer, changed);
            return Unit.INSTANCE;
         }
      }
   }
}

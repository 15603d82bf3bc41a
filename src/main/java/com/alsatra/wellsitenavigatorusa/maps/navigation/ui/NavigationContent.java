/*
 * Supplies two small composable bodies as (composer, changed) functions. invoke decodes the
 * changed bitmask and emits content only when O returns true; otherwise it calls R.
 * RouteSheetContent builds variant 1 as the drag handle of the route navigation sheet.
 */
package com.alsatra.wellsitenavigatorusa.maps.navigation.ui;

import androidx.compose.material3.s2_2;
import androidx.compose.ui.graphics.E;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Variant 0 draws a divider, any other variant draws a top spacer.
public final class NavigationContent implements Function2 {
   /**
    * A shared variant-0 object; callers that need the other body construct their own instance.
    */
   public static final NavigationContent instance = new NavigationContent(0);
   public final int variant;

   public NavigationContent(int variant) {
      this.variant = variant;
   }

   @Override
   public final Object invoke(Object p0, Object p1) {
      switch(this.variant) {
      case 0:
         {
            androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) p0;
            // p1 is read through Number, so any boxed integer type is accepted; an object that is
            // not a Number throws ClassCastException.
            int changed = ((Number) p1).intValue();
            // Worked example: changed = 2 gives 2 & 3 = 2, so inputsChanged is false; changed = 5
            // gives 5 & 3 = 1, so inputsChanged is true and forceFlag is 1.
            boolean inputsChanged = (changed & 3) != 2;
            int forceFlag = changed & 1;
            androidx.compose.runtime.s_2 composerImpl = (androidx.compose.runtime.s_2) composer;
            if (composerImpl.O(forceFlag, inputsChanged)) {
               s2_2.a(
                  androidx.compose.foundation.h_2.f(
                     androidx.compose.ui.m_2.a,
                     androidx.compose.ui.graphics.w_2.g,
                     E.a
                  ),
                  0L,
                  0.0F,
                  0L,
                  0,
                  0.0F,
                  composerImpl,
                  6,
                  62
               );
            } else {
               composerImpl.R();
            }

            return Unit.a;
         }
      default:
         {
            androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) p0;
            int changed = ((Number) p1).intValue();
            boolean inputsChanged = (changed & 3) != 2;
            int forceFlag = changed & 1;
            androidx.compose.runtime.s_2 composerImpl = (androidx.compose.runtime.s_2) composer;
            if (composerImpl.O(forceFlag, inputsChanged)) {
               // This Y call with a fixed key is matched by p(false) after the spacer call, and
               // the two calls come in that order.
               composerImpl.Y(-976451578);
               // Only one float argument is non-zero (48); the others are passed as 0.
               androidx.compose.foundation.layout.g.e(composerImpl,
                  androidx.compose.foundation.layout.g.x(androidx.compose.ui.m_2.a, 0.0F, 48, 0.0F, 0.0F, 13));
               composerImpl.p(false);
            } else {
               composerImpl.R();
            }

            return Unit.a;
         }
      }
   }
}

/*
 * A composable body that passes the value U returns for a fixed id to a_2.i, with default values
 * for every other argument, and calls R instead when O returns false.
 */
package com.alsatra.wellsitenavigatorusa.maps.navigation.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SheetTitleContent implements Function2 {
   @Override
   public final Object invoke(Object p0, Object p1) {
      androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) p0;
      // The cast is to Integer, so p1 must be a boxed Integer; a Long or another Number type
      // throws ClassCastException.
      int changed = (Integer) p1;
      boolean inputsChanged = (changed & 3) != 2;
      int forceFlag = changed & 1;
      androidx.compose.runtime.s_2 composerImpl = (androidx.compose.runtime.s_2) composer;
      if (composerImpl.O(forceFlag, inputsChanged)) {
         com.google.android.material.sidesheet.a_2.i(
            com.google.android.material.sidesheet.a_2.U(composerImpl, 2132083033),
            null, 0, 0, null, 0L, null, 0L, 0, 0L, null, composerImpl, 0, 0, 2046
         );
      } else {
         composerImpl.R();
      }

      return Unit.a;
   }
}

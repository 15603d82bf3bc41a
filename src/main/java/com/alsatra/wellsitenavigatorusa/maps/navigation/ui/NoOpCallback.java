/*
 * A shared callback that does nothing and returns Unit.INSTANCE, for call sites that need a () ->
 * Unit but have no action to run.
 */
package com.alsatra.wellsitenavigatorusa.maps.navigation.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpCallback implements Function0 {
   public static final NoOpCallback INSTANCE = new NoOpCallback();

   @Override
   public final Object invoke() {
      return Unit.INSTANCE;
   }
}

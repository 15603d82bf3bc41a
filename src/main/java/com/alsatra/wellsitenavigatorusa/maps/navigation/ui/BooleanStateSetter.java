/*
 * Wraps a MutableState in a no-argument callback that writes a fixed Boolean into it each time it
 * is invoked, so one class serves as both the clear handler and the set handler.
 */
package com.alsatra.wellsitenavigatorusa.maps.navigation.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Variant 0 sets the state to false, any other variant sets it to true.
public final class BooleanStateSetter implements Function0 {
   /**
    * Any value other than 0, including a negative one, selects the true branch.
    */
   public final int variant;
   public final MutableState state;

   public BooleanStateSetter(MutableState state, int variant) {
      this.variant = variant;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      // Both branches return Unit.INSTANCE, which matches the result a Kotlin () -> Unit caller
      // expects.
      switch (this.variant) {
      case 0:
         {
            Boolean value = Boolean.FALSE;
            this.state.setValue(value);
            return Unit.INSTANCE;
         }
      default:
         {
            Boolean value = Boolean.TRUE;
            this.state.setValue(value);
            return Unit.INSTANCE;
         }
      }
   }
}

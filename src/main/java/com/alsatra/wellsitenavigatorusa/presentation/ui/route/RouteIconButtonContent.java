/*
 * Replays one option row from RouteSheetComponents, choosing between two shapes according to which
 * constructor built it. The first constructor sets kind 0 and stores an f as trailing, and invoke
 * then calls SimpleOptionRow. The second sets kind 1 and stores an a_2, and invoke calls
 * OptionRow. trailing is cast back according to kind, so kind and the type of trailing must stay
 * in step.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui.route;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.a_2;
import androidx.compose.runtime.z_2;
import androidx.compose.ui.graphics.vector.f;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RouteIconButtonContent implements Function2 {
   public final int kind;
   public final String label;
   public final f icon;
   // Either a second icon or a composable lambda, depending on kind
   public final Object trailing;
   public final Function0 onClick;
   public final boolean enabled;
   public final long color;
   /**
    * At call time bit 0 is set before z_2.G; for example, a stored 4 becomes 5.
    */
   public final int changed;

   /**
    * Sets kind 0, with trailing as an f.
    */
   public RouteIconButtonContent(String label, f icon, f trailing, Function0 onClick, boolean enabled, long color, int changed) {
      this.kind = 0;
      this.label = label;
      this.icon = icon;
      this.trailing = trailing;
      this.onClick = onClick;
      this.enabled = enabled;
      this.color = color;
      this.changed = changed;
   }

   /**
    * Sets kind 1, with trailing as an a_2. Here trailing comes after color, unlike in the first
    * constructor.
    */
   public RouteIconButtonContent(String label, f icon, Function0 onClick, boolean enabled, long color, a_2 trailing, int changed) {
      this.kind = 1;
      this.label = label;
      this.icon = icon;
      this.onClick = onClick;
      this.enabled = enabled;
      this.color = color;
      this.trailing = trailing;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch (this.kind) {
         case 0: {
            Composer composer = (Composer) first;
            ((Number) second).intValue();
            int updatedChanged = z_2.G(this.changed | 1);
            boolean enabled = this.enabled;
            long color = this.color;
            RouteSheetComponents.SimpleOptionRow(this.label, this.icon, (f) this.trailing, this.onClick, enabled, color, composer, updatedChanged);
            return Unit.INSTANCE;
         }
         default: {
            Composer composer = (Composer) first;
            ((Number) second).intValue();
            int updatedChanged = z_2.G(this.changed | 1);
            // This cast throws ClassCastException if kind and the type of trailing ever disagree.
            a_2 trailing = (a_2) this.trailing;
            RouteSheetComponents.OptionRow(this.label, this.icon, this.onClick, this.enabled, this.color, trailing, composer, updatedChanged);
            return Unit.INSTANCE;
         }
      }
   }
}

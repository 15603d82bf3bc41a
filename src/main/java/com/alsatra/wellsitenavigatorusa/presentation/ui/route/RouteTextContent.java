/*
 * Two-argument body that calls RouteComposables.FolderCountBadge with the stored text and count.
 * Both switch branches make the same call with the same arguments, so kind does not change the
 * output.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui.route;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.z_2;

import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RouteTextContent implements Function2 {
   public final int kind;
   public final TextResource text;
   public final Integer count;

   /**
    * The third argument is dropped. count is a boxed Integer and is passed on as is, null
    * included.
    */
   public RouteTextContent(TextResource text, Integer count, int unused, int kind) {
      this.kind = kind;
      this.text = text;
      this.count = count;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      Composer composer = (Composer) first;
      ((Number) second).intValue();
      // The caller's int is ignored; each branch computes its own from the constant 1.
      switch (this.kind) {
         case 0: {
            int changed = z_2.G(1);
            RouteComposables.FolderCountBadge(this.text, this.count, composer, changed);
            return Unit.INSTANCE;
         }
         default: {
            int changed = z_2.G(1);
            RouteComposables.FolderCountBadge(this.text, this.count, composer, changed);
            return Unit.INSTANCE;
         }
      }
   }
}

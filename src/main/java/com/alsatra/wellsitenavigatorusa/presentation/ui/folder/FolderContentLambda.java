/*
 * Provides three composable bodies in one two-argument callback, chosen by kind, which is fixed at
 * construction. Kind 0 delegates to RouteFolderComposables.EmptyState. Kind 1 draws inline either
 * a progress indicator or a "Continue" label, depending on flag. Any other kind delegates to
 * MergedComposables.LoadingContent. The single boolean is the only state the object carries, and
 * every branch passes it on unchanged.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui.folder;

import androidx.compose.foundation.layout.F0_2;
import androidx.compose.material3.A4_2;
import androidx.compose.material3.C4_2;
import androidx.compose.material3.q0_2;
import androidx.compose.material3.s0_2;
import androidx.compose.material3.s2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.z_2;
import androidx.compose.ui.m_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import merged.MergedComposables;

public final class FolderContentLambda implements Function2 {
   /**
    * Selects the switch branch. Values 0 and 1 have their own cases, and every other value falls
    * to the default.
    */
   public final int kind;
   public final boolean flag;

   /**
    * The one-argument form always builds the inline kind 1 body.
    */
   public FolderContentLambda(boolean flag) {
      this.kind = 1;
      this.flag = flag;
   }

   /**
    * The middle argument is ignored; only flag and kind are kept.
    */
   public FolderContentLambda(boolean flag, int unused, int kind) {
      this.kind = kind;
      this.flag = flag;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch (this.kind) {
         case 0: {
            Composer composer = (Composer) first;
            ((Number) second).intValue();
            // The caller's int is read but not used. The value handed on is computed from the
            // constant 1 instead.
            int changed = z_2.G(1);
            RouteFolderComposables.EmptyState(this.flag, composer, changed);
            return Unit.INSTANCE;
         }
         case 1: {
            Composer composer = (Composer) first;
            int flags = ((Number) second).intValue();
            // Only the low two bits of the caller's flags matter. For example, flags 2 gives
            // paramsChanged false, while 0 or 3 gives true. forceFlag is bit 0 alone.
            boolean paramsChanged = (flags & 3) != 2;
            int forceFlag = flags & 1;
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.O(forceFlag, paramsChanged)) {
               // When flag is true the progress indicator is drawn; when false the "Continue" text
               // is drawn. Both read the same .b value from composerImpl.j(s0_2.a).
               if (this.flag) {
                  // Progress indicator while busy
                  composerImpl.Y(825068379);
                  s2_2.a(F0_2.l(m_2.a, 16), ((q0_2) composerImpl.j(s0_2.a)).b, 0.0F, 0L, 0, 0.0F, composerImpl, 6, 60);
                  composerImpl.p(false);
               } else {
                  composerImpl.Y(825287766);
                  com.google.android.material.sidesheet.a_2.i("Continue", null, 0, 0, null, 0L,
                        ((A4_2) composerImpl.j(C4_2.a)).k, ((q0_2) composerImpl.j(s0_2.a)).b, 0, 0L, null, composerImpl, 6, 0, 1854);
                  composerImpl.p(false);
               }
            } else {
               // Taken when composerImpl.O returns false, so neither inline body is drawn on this
               // pass.
               composerImpl.R();
            }

            return Unit.INSTANCE;
         }
         default: {
            Composer composer = (Composer) first;
            ((Number) second).intValue();
            // Follows the same pattern as case 0, but computes the passed int from the constant 7.
            int changed = z_2.G(7);
            MergedComposables.LoadingContent(this.flag, composer, changed);
            return Unit.INSTANCE;
         }
      }
   }
}

/*
 * Captures every argument of RouteFolderComposables.BottomSheetContent so the call can be replayed
 * later through the two-argument invoke with a Composer. The constructor only stores values.
 * invoke casts the first argument to Composer and ignores the numeric second argument. It then
 * recomputes the two int parameters from the stored changed and changedExtra and forwards all
 * other fields in their declared order. Because the argument list is long and positional, any
 * change to BottomSheetContent's signature must be mirrored here in the same order.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui.folder;

import androidx.compose.foundation.layout.D;
import androidx.compose.foundation.lazy.B_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.z_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.i_2;

public final class FolderListContent implements Function2 {
   public final D contentPadding;
   public final Function0 onDismiss;
   public final String title;
   public final Function1 onSelect;
   public final Function0 onBack;
   public final i_2 foldersFlow;
   public final Long folderId;
   public final Function1 onOpen;
   public final Function0 onConfirm;
   public final Function1 onCreate;
   public final B_2 listState;
   public final boolean enabled;
   /**
    * At call time bit 0 is set (changed | 1) before the value goes through z_2.G.
    */
   public final int changed;
   /**
    * Passed through z_2.G as stored, without the extra bit that changed receives.
    */
   public final int changedExtra;

   public FolderListContent(D contentPadding, Function0 onDismiss, String title, Function1 onSelect, Function0 onBack, i_2 foldersFlow, Long folderId, Function1 onOpen, Function0 onConfirm, Function1 onCreate, B_2 listState, boolean enabled, int changed, int changedExtra) {
      this.contentPadding = contentPadding;
      this.onDismiss = onDismiss;
      this.title = title;
      this.onSelect = onSelect;
      this.onBack = onBack;
      this.foldersFlow = foldersFlow;
      this.folderId = folderId;
      this.onOpen = onOpen;
      this.onConfirm = onConfirm;
      this.onCreate = onCreate;
      this.listState = listState;
      this.enabled = enabled;
      this.changed = changed;
      this.changedExtra = changedExtra;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      Composer composer = (Composer) first;
      ((Number) second).intValue();
      // For example, a stored changed of 6 becomes 7 before z_2.G sees it.
      int updatedChanged = z_2.G(this.changed | 1);
      int updatedChangedExtra = z_2.G(this.changedExtra);
      B_2 listState = this.listState;
      boolean enabled = this.enabled;
      RouteFolderComposables.BottomSheetContent(this.contentPadding, this.onDismiss, this.title, this.onSelect, this.onBack, this.foldersFlow, this.folderId, this.onOpen, this.onConfirm, this.onCreate, listState, enabled, composer, updatedChanged, updatedChangedExtra);
      return Unit.INSTANCE;
   }
}

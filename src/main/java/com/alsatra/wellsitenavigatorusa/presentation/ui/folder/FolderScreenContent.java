/*
 * Holds the arguments for RouteFolderComposables.FolderPickerModal, including the folders flow,
 * sheet state and list state, and replays that call when invoked with a Composer. invoke ignores
 * the numeric second argument. It passes an int computed from one fixed constant, so nothing the
 * caller supplies besides the Composer affects the call.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui.folder;

import androidx.compose.foundation.lazy.B_2;
import androidx.compose.material3.b3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.z_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.N0_2;

public final class FolderScreenContent implements Function2 {
   public final N0_2 foldersFlow;
   public final String title;
   public final Function0 onDismiss;
   public final Function1 onSelect;
   public final Function0 onBack;
   public final b3_2 sheetState;
   public final Long folderId;
   public final Function0 onConfirm;
   public final Function1 onOpen;
   public final Function1 onCreate;
   public final B_2 listState;

   /**
    * The final int argument is not stored.
    */
   public FolderScreenContent(N0_2 foldersFlow, String title, Function0 onDismiss, Function1 onSelect, Function0 onBack, b3_2 sheetState, Long folderId, Function0 onConfirm, Function1 onOpen, Function1 onCreate, B_2 listState, int unused) {
      this.foldersFlow = foldersFlow;
      this.title = title;
      this.onDismiss = onDismiss;
      this.onSelect = onSelect;
      this.onBack = onBack;
      this.sheetState = sheetState;
      this.folderId = folderId;
      this.onConfirm = onConfirm;
      this.onOpen = onOpen;
      this.onCreate = onCreate;
      this.listState = listState;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      Composer composer = (Composer) first;
      ((Number) second).intValue();
      int changed = z_2.G(805306369);
      Function1 onCreate = this.onCreate;
      B_2 listState = this.listState;
      // Here onConfirm comes before onOpen, the reverse of the order FolderListContent uses for
      // BottomSheetContent. Keep each position matched to its own callee, because the Function
      // types would let a swap compile.
      RouteFolderComposables.FolderPickerModal(this.foldersFlow, this.title, this.onDismiss, this.onSelect, this.onBack, this.sheetState, this.folderId, this.onConfirm, this.onOpen, onCreate, listState, composer, changed);
      return Unit.INSTANCE;
   }
}

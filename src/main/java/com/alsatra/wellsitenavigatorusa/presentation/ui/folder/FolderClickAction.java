/*
 * Binds one RouteFolder to a one-argument folder callback so it can be used where a no-argument
 * action is expected. invoke passes the stored folder to onFolderClick and returns Unit.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui.folder;

import com.alsatra.wellsitenavigatorusa.domain_model.routelist.folder.RouteFolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FolderClickAction implements Function0 {
   public final Function1 onFolderClick;
   public final RouteFolder folder;

   public FolderClickAction(Function1 onFolderClick, RouteFolder folder) {
      this.onFolderClick = onFolderClick;
      this.folder = folder;
   }

   @Override
   public final Object invoke() {
      this.onFolderClick.invoke(this.folder);
      return Unit.INSTANCE;
   }
}

/*
 * Stores the argument list of RouteSheetComponents.RouteOptionsSection and replays it when invoked
 * with a Composer, so the options section can be passed around as a two-argument composable body.
 * It carries the same six actions, four enabled flags and download status as RouteActionsContent,
 * but no sheet state. invoke discards the incoming int and passes one computed from the constant
 * 1.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui.route;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.z_2;

import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesCombinedDownloadStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RouteFooterContent implements Function2 {
   public final Function0 onOpen;
   /**
    * Each flag sits right after the action it belongs to. Rename and delete are not gated here.
    */
   public final boolean openEnabled;
   public final Function0 onRename;
   public final Function0 onMove;
   public final boolean moveEnabled;
   public final Function0 onShare;
   public final boolean shareEnabled;
   public final Function0 onDownload;
   public final boolean downloadEnabled;
   public final RouteTilesCombinedDownloadStatus downloadStatus;
   public final Function0 onDelete;

   /**
    * The trailing int is dropped.
    */
   public RouteFooterContent(Function0 onOpen, boolean openEnabled, Function0 onRename, Function0 onMove, boolean moveEnabled, Function0 onShare, boolean shareEnabled, Function0 onDownload, boolean downloadEnabled, RouteTilesCombinedDownloadStatus downloadStatus, Function0 onDelete, int unused) {
      this.onOpen = onOpen;
      this.openEnabled = openEnabled;
      this.onRename = onRename;
      this.onMove = onMove;
      this.moveEnabled = moveEnabled;
      this.onShare = onShare;
      this.shareEnabled = shareEnabled;
      this.onDownload = onDownload;
      this.downloadEnabled = downloadEnabled;
      this.downloadStatus = downloadStatus;
      this.onDelete = onDelete;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      Composer composer = (Composer) first;
      ((Number) second).intValue();
      int changed = z_2.G(1);
      RouteTilesCombinedDownloadStatus downloadStatus = this.downloadStatus;
      Function0 onDelete = this.onDelete;
      // Several neighbouring parameters share a type, so a reordering here would still compile but
      // wire callbacks to the wrong rows.
      RouteSheetComponents.RouteOptionsSection(this.onOpen, this.openEnabled, this.onRename, this.onMove, this.moveEnabled, this.onShare, this.shareEnabled, this.onDownload, this.downloadEnabled, downloadStatus, onDelete, composer, changed);
      return Unit.INSTANCE;
   }
}

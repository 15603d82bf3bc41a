/*
 * Supplies a value with no arguments; kind decides what first and second hold and what is
 * returned. Kind 0 treats first as a RouteSummary and second as a RouteDownload, which may be
 * null. It combines a company route's download status with the tile status through
 * RouteStatusCompanion.combine. Any other kind treats first as a Float progress and second as a
 * RouteTilesCombinedDownloadStatus, and wraps them in a TextResource.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui.route;

import androidx.compose.foundation.lazy.y_2;

import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource;
import com.alsatra.wellsitenavigatorusa.domain_model.route.RouteDownloadStatus;
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummary;
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesCombinedDownloadStatus;
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesDownloadStatus;

import kotlin.jvm.functions.Function0;

import sso.TextResourceCompanion;
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteDownload;
import tilestatus.RouteStatusCompanion;

public final class RouteDownloadStatusSupplier implements Function0 {
   public final int kind;
   /**
    * Untyped so that one class can serve both kinds. The casts in invoke must match the kind given
    * here, or they throw ClassCastException.
    */
   public final Object first;
   public final Object second;

   public RouteDownloadStatusSupplier(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            RouteSummary summary = (RouteSummary) this.first;
            RouteTilesDownloadStatus tilesStatus = null;
            Enum combinedStatus = null;
            // Only company routes carry a combined download status
            if (summary instanceof RouteSummary.Company) {
               RouteDownloadStatus downloadStatus = ((RouteSummary.Company) summary).getDownloadStatus();
               RouteDownload download = (RouteDownload) this.second;
               // A null download leaves tilesStatus null, and combine is still called with it.
               if (download != null) {
                  tilesStatus = download.tilesStatus;
               }
               combinedStatus = RouteStatusCompanion.combine(downloadStatus, tilesStatus);
            }
            // Any summary that is not a Company route returns null.
            return combinedStatus;
         }
         default: {
            // The float is truncated toward zero; for example, 42.9 becomes 42.
            int progress = (int) ((Float) this.first).floatValue();
            return TextResourceCompanion.fromLambda(TextResource.Companion, new y_2(progress, 4, (RouteTilesCombinedDownloadStatus) this.second));
         }
      }
   }
}

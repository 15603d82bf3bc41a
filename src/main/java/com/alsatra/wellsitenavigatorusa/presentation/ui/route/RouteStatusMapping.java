/*
 * Builds two tables once, at class initialisation, that map enum ordinals to small case numbers:
 * one for RecordedRouteStatus and one for RouteTilesCombinedDownloadStatus. Each table is sized
 * from values().length, so any constant not listed here maps to 0. Each assignment sits in its own
 * try, so a constant missing at run time raises NoSuchFieldError and leaves only its slot at 0
 * instead of failing the whole initialiser.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui.route;

import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RecordedRouteStatus;
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesCombinedDownloadStatus;

// Ordinal lookup tables used by switches over the route status enums
public abstract class RouteStatusMapping {
   /**
    * Holds case numbers 1 to 4 for PENDING, SYNCING, SYNCED and NONE. For example, if SYNCING has
    * ordinal 1, index 1 holds 2.
    */
   public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$routelist$RecordedRouteStatus;
   public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$tile$RouteTilesCombinedDownloadStatus;

   static {
      // Indexed by ordinal, so the array length must cover every constant; values().length
      // guarantees this.
      int[] recordedStatuses = new int[RecordedRouteStatus.values().length];
      try {
         recordedStatuses[RecordedRouteStatus.PENDING.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         recordedStatuses[RecordedRouteStatus.SYNCING.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {}
      try {
         recordedStatuses[RecordedRouteStatus.SYNCED.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {}
      try {
         recordedStatuses[RecordedRouteStatus.NONE.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {}
      $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$routelist$RecordedRouteStatus = recordedStatuses;
      // Uses the same scheme for the seven tile download states, numbered 1 to 7 in the order
      // listed. Reordering the enum constants changes their ordinals but not their case numbers,
      // because each slot is found through ordinal() at load time.
      int[] tilesStatuses = new int[RouteTilesCombinedDownloadStatus.values().length];
      try {
         tilesStatuses[RouteTilesCombinedDownloadStatus.DOWNLOADED.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         tilesStatuses[RouteTilesCombinedDownloadStatus.PARTIALLY_DOWNLOADED.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {}
      try {
         tilesStatuses[RouteTilesCombinedDownloadStatus.FAILED.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {}
      try {
         tilesStatuses[RouteTilesCombinedDownloadStatus.NOT_DOWNLOADED.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {}
      try {
         tilesStatuses[RouteTilesCombinedDownloadStatus.QUEUED.ordinal()] = 5;
      } catch (NoSuchFieldError ignored) {}
      try {
         tilesStatuses[RouteTilesCombinedDownloadStatus.DOWNLOADING.ordinal()] = 6;
      } catch (NoSuchFieldError ignored) {}
      try {
         tilesStatuses[RouteTilesCombinedDownloadStatus.PAUSED.ordinal()] = 7;
      } catch (NoSuchFieldError ignored) {}
      $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$tile$RouteTilesCombinedDownloadStatus = tilesStatuses;
   }
}
